/*
 * Mutable page of game entries with the same paging shape as ServerGameResult: now_page,
 * total_page and a list of ListsBean. Every ListsBean field is a String or a list, and Gson's
 * SerializedName ties abstractX to the JSON key abstract, which cannot be used as a Java field
 * name.
 */
package com.aldarel.gamebox.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 手游推荐实体
 */

public class SyGameResult {

    /**
     * Page ints read 0 when never set; nothing here keeps now_page within total_page.
     */
    private int now_page;
    private int total_page;
    /**
     * Null until setLists runs; getLists returns this same list, not a copy.
     */
    private List<ListsBean> lists;

    public int getNow_page() {
        return now_page;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * Static nested entry type, built without an outer SyGameResult.
     */
    public static class ListsBean {

        /**
         * Unlike ServerGameResult.ListsBean, every scalar here is a String, including id,
         * downloadnum and score, so numeric use needs parsing, which throws NumberFormatException
         * on null, empty or non-numeric text.
         */
        private String lastid;
        private String id;
        /**
         * id and gid are separate Strings; nothing here requires them to match or to be set
         * together.
         */
        private String gid;
        private String slide_pic;
        private String gamename;
        private String pic1;
        private String downloadnum;
        private String welfare;
        private String score;
        private String gamesize;
        private String content;
        /**
         * abstract is a reserved Java word, so the field is named abstractX, and this annotation
         * makes Gson read and write it under the key abstract.
         */
        @SerializedName("abstract")
        private String abstractX;
        /**
         * weburl and box_discount are kept as Strings with no format check.
         */
        private String weburl;
        private String box_discount;
        private String apkname;
        private String ios_apkname;
        private String excerpt;
        private String typeword;
        /**
         * gameDownUrl and cellAbstract use camelCase while the other fields use lower case or
         * underscores; under Gson's default naming, the JSON keys must match these spellings
         * exactly.
         */
        private String gameDownUrl;
        /**
         * cellAbstract is separate from abstractX; setting one leaves the other unchanged.
         */
        private String cellAbstract;

        public String getTypeword() {
            return typeword;
        }

        public void setTypeword(String typeword) {
            this.typeword = typeword;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public void setDownloadnum(String downloadnum) {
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

        public String getBox_discount() {
            return box_discount;
        }

        public void setBox_discount(String box_discount) {
            this.box_discount = box_discount;
        }

        public String getGameDownUrl() {
            return gameDownUrl;
        }

        public void setGameDownUrl(String gameDownUrl) {
            this.gameDownUrl = gameDownUrl;
        }

        /*跳转地址*/
        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        public String getCellAbstract() {
            return cellAbstract;
        }

        public void setCellAbstract(String cellAbstract) {
            this.cellAbstract = cellAbstract;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        /*评分*/
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getLastid() {
            return lastid;
        }

        public void setLastid(String lastid) {
            this.lastid = lastid;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getSlide_pic() {
            return slide_pic;
        }

        public void setSlide_pic(String slide_pic) {
            this.slide_pic = slide_pic;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }

        /**
         * Declared after the methods but still a field of ListsBean; its place in the source does
         * not change how getFuli and setFuli reach it. It is null until set, and getFuli returns
         * it without copying.
         */
        private List<String> fuli;

    }
}
