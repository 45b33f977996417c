package com.aldarel.gamebox.domain;

/**
 * A free user name proposed by the server.
 */
public class RandomUsername {
    /**
     * This is null until filled; nothing sets a default name.
     */
    private String username;

    public String getUsername() {
        return username;
    }
}
