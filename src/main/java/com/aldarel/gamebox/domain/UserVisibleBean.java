/*
 * Holds four independent int flags, show1 to show4, each 0 until set, behind plain getters and
 * setters with no range check.
 */
package com.aldarel.gamebox.domain;

public class UserVisibleBean {

    /**
     * Any int is accepted; nothing here limits the values to 0 and 1.
     */
    private int show1;
    private int show2;
    private int show3;
    private int show4;

    public int getShow1() {
        return show1;
    }

    public void setShow1(int show1) {
        this.show1 = show1;
    }

    public int getShow2() {
        return show2;
    }

    public void setShow2(int show2) {
        this.show2 = show2;
    }

    public int getShow3() {
        return show3;
    }

    public void setShow3(int show3) {
        this.show3 = show3;
    }

    public int getShow4() {
        return show4;
    }

    public void setShow4(int show4) {
        this.show4 = show4;
    }
}
