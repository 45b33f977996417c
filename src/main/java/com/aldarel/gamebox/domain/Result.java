package com.aldarel.gamebox.domain;

/**
 * Plain answer; a is 1 on success and b the message.
 */
public class Result {
    /**
     * Defaults to 0 when never filled, so an unfilled answer does not read as success.
     */
    private int a;
    private String b;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
