package com.aldarel.gamebox.domain;

/**
 * Answer of posting a comment; b is the message.
 */
public class WriteCommentResult {
    /**
     * Filled by Gson from the server's JSON; stays null when the answer has no such field.
     */
    private String b;

    public String getB() {
        return b;
    }
}
