/*
 * Holds one flat record of game text fields, plus a slide_pic address and a fuli list of strings.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One slide of the home page banner.
 */
public class SlideResult {
    private String gid;
    private String gamename;
    private String gametype;
    private String typeword;
    private String scoreavg;
    private String server;
    private String slide_pic;
    /**
     * fuli is the only list and reads null when never filled, so check it before reading its size.
     * Every other field is a String, scoreavg included.
     */
    private List<String> fuli;

    public String getGid() {
        return gid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGametype() {
        return gametype;
    }

    public String getTypeword() {
        return typeword;
    }

    public String getScoreavg() {
        return scoreavg;
    }

    public String getServer() {
        return server;
    }

    public String getSlide_pic() {
        return slide_pic;
    }

    public List<String> getFuli() {
        return fuli;
    }
}
