package com.aldarel.gamebox.domain;

/**
 * Answer of code and account requests; a is "1" on success and b the message.
 */
public class YzmResult {
    private String a;
    private String b;

    /**
     * Compare with "1" as a string; null when the answer has no such field.
     */
    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
