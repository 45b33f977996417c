package com.aldarel.gamebox.domain;

/**
 * The splash picture b and the game id c it opens.
 */
public class ImgResult {
    /**
     * No setter or constructor fills a, b or c, so each stays null when absent.
     */
    private String a;
    private String b;
    private String c;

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
