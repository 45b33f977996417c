/*
 * Mutable bean holding one game's strings, a list named fuli and an int gift, read and written
 * only through plain getters and setters.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

public class GameBean {
    /*"id":"截图显示的id",
        "gamename":"游戏全称",
        "downloadnum":"游戏下载量",
        "gamesize":"游戏大小",
        "pic1":"游戏头像图片",
        "typeword":"拍卖游戏标签",
        "fuli":["游戏内福利"]*/
    private String id;
    private String gamename;
    /**
     * downloadnum, like id, is a String here, whereas LookUpHotResult stores both as ints, so
     * copying values between the two types needs a parse.
     */
    private String downloadnum;
    private String gamesize;
    private String pic1;
    private String typeword;
    /**
     * getFuli hands back this same list, not a copy, so edits by a caller change the bean; it is
     * null until setFuli runs.
     */
    private List<String> fuli;
    /**
     * gametype and gift are not among the keys listed in the block comment above; gift is an int
     * that reads 0 when never set.
     */
    private String gametype;
    private  int gift;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getDownloadnum() {
        return downloadnum;
    }

    public void setDownloadnum(String downloadnum) {
        this.downloadnum = downloadnum;
    }

    public String getGamesize() {
        return gamesize;
    }

    public void setGamesize(String gamesize) {
        this.gamesize = gamesize;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getTypeword() {
        return typeword;
    }

    public void setTypeword(String typeword) {
        this.typeword = typeword;
    }

    public List<String> getFuli() {
        return fuli;
    }

    public void setFuli(List<String> fuli) {
        this.fuli = fuli;
    }

    public String getGametype() {
        return gametype;
    }

    public void setGametype(String gametype) {
        this.gametype = gametype;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

}
