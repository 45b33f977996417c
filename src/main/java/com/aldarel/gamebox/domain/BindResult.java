package com.aldarel.gamebox.domain;

/**
 * Answer of binding a phone number; only the message is read.
 */
public class BindResult {
    /**
     * Only b is declared, so any other value in the answer is not kept.
     */
    private String b;

    public String getB() {
        return b;
    }
}
