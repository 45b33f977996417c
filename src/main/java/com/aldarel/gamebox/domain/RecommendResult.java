/*
 * Holds one recommended game's name, type, welfare text, download count, two pictures and tag
 * list, with no list or paging around it.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One recommended game.
 */
public class RecommendResult {
    private String gamename;
    private String gametype;
    private String welfare;
    private String downloadnum;
    private String pic1;
    private String pic2;
    /**
     * List of tag strings; null when absent, and returned without copying.
     */
    private List<String> fuli;

    public String getGamename() {
        return gamename;
    }

    public String getGametype() {
        return gametype;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getDownloadnum() {
        return downloadnum;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public List<String> getFuli() {
        return fuli;
    }
}
