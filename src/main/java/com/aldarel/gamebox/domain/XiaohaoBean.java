/*
 * Read-only holder of one sub-account's id, nickname and two status values; no constructor or
 * setter here assigns them, so they keep their defaults unless set from outside.
 */
package com.aldarel.gamebox.domain;

/**
 * One sub-account of the user in a game.
 */
public class XiaohaoBean {
    private int id;
    private String nickname;
    private String status;
    private int status2;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus2() {
        return status2;
    }
}
