/*
 * Mutable, Serializable bean for one game with the fields of LookUpHotResult plus firstpay,
 * edition and zhekou; every field is reached through a plain getter and setter with no checks.
 */
package com.aldarel.gamebox.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes copies serialized before that change fail to read back.
 */
public class LookupGameResult implements Serializable {

    private int id;
    private String pic1;
    private int downloadnum;
    private String welfare;
    private String gamename;
    private String gamesize;
    private String content;
    private String apkname;
    private String ios_apkname;
    private String excerpt;
    private String typeword;
    private String game_tag;
    /**
     * Held as a double, so decimal amounts are not stored exactly: 0.1 + 0.2 gives
     * 0.30000000000000004, and sums built from this value need rounding before they are shown.
     */
    private double firstpay;
    /**
     * An int that reads 0 when never set, with no range check.
     */
    private int edition;
    private String weburl;
    private String box_discount;
    /**
     * zhekou and box_discount are both Strings with no link kept between them; neither is parsed
     * here.
     */
    private String zhekou;
    private String istype;
    private int game_hit;
    /**
     * h5 is an int here, matching LookUpHotResult but not ServerGameResult.ListsBean, where it is
     * a String.
     */
    private int h5;
    /**
     * For Java serialization to succeed, the List instance stored here must itself be
     * Serializable, as ArrayList is; getFuli returns that same instance, not a copy.
     */
    private List<String> fuli;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public int getDownloadnum() {
        return downloadnum;
    }

    public void setDownloadnum(int downloadnum) {
        this.downloadnum = downloadnum;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGamesize() {
        return gamesize;
    }

    public void setGamesize(String gamesize) {
        this.gamesize = gamesize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApkname() {
        return apkname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public String getIos_apkname() {
        return ios_apkname;
    }

    public void setIos_apkname(String ios_apkname) {
        this.ios_apkname = ios_apkname;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getTypeword() {
        return typeword;
    }

    public void setTypeword(String typeword) {
        this.typeword = typeword;
    }

    public String getGame_tag() {
        return game_tag;
    }

    public void setGame_tag(String game_tag) {
        this.game_tag = game_tag;
    }

    public double getFirstpay() {
        return firstpay;
    }

    public void setFirstpay(double firstpay) {
        this.firstpay = firstpay;
    }

    public int getEdition() {
        return edition;
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getBox_discount() {
        return box_discount;
    }

    public void setBox_discount(String box_discount) {
        this.box_discount = box_discount;
    }

    public String getZhekou() {
        return zhekou;
    }

    public void setZhekou(String zhekou) {
        this.zhekou = zhekou;
    }

    public String getIstype() {
        return istype;
    }

    public void setIstype(String istype) {
        this.istype = istype;
    }

    public int getGame_hit() {
        return game_hit;
    }

    public void setGame_hit(int game_hit) {
        this.game_hit = game_hit;
    }

    public int getH5() {
        return h5;
    }

    public void setH5(int h5) {
        this.h5 = h5;
    }

    public List<String> getFuli() {
        return fuli;
    }

    public void setFuli(List<String> fuli) {
        this.fuli = fuli;
    }
}
