package com.aldarel.gamebox.domain;

/**
 * Answer of unbinding a phone number; only the message is read.
 */
public class CancelBind {
    /**
     * Same shape as BindResult. Only b is kept from the answer.
     */
    private String b;

    public String getB() {
        return b;
    }
}
