package com.aldarel.gamebox.domain;

/**
 * A login saved on this device.
 */
public class BoxUserInfo {
    /**
     * Public fields with no checks, so either may be null or empty.
     */
    public String username;
    public String password;
}
