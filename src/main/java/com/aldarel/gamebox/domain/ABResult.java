package com.aldarel.gamebox.domain;

/**
 * Server answer with status a ("1" is ok) and message b.
 */
public class ABResult {
    /**
     * There are no setters and nothing here assigns these, so an unfilled field reads null.
     */
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
