package com.aldarel.gamebox.domain;

/**
 * A game offered as "you may also like" on the game detail page.
 */
public class ChangeGameResult {
    /**
     * id is text here, unlike the int ids of the coin treasure classes.
     */
    private String id;
    private String gamename;
    private String pic1;

    public String getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getPic1() {
        return pic1;
    }
}
