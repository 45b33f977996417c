package com.aldarel.gamebox.domain;

/**
 * Download address of a game; a below 0 is an error, c the link.
 */
public class NewDownloadBean {
    private String a;
    private String b;
    private String c;

    /**
     * a is a String, so parse it before the below-0 test.
     */
    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
