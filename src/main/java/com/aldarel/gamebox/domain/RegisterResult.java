package com.aldarel.gamebox.domain;

/**
 * Register answer; a is 1 on success.
 */
public class RegisterResult {
    /**
     * An int, so a value that never arrives reads as 0, never as 1.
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
