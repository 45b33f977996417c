/*
 * Mutable page of game entries: now_page and total_page are plain ints, and lists holds one
 * ListsBean per entry, each field behind a plain getter and setter. Nothing here checks that
 * now_page stays within total_page or that the size of lists matches either value.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

public class ServerGameResult {

    /**
     * Both page ints read 0 when never set, so a page count of 0 cannot be told apart from a
     * missing one.
     */
    private int now_page;
    private int total_page;
    /**
     * Null until setLists runs; getLists returns this list itself, so callers that add or remove
     * items change the page.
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
     * Static nested entry type, so it can be built without an outer ServerGameResult.
     */
    public static class ListsBean {

        private int id;
        private String pic1;
        private int downloadnum;
        private String welfare;
        private String gamename;
        /**
         * scoreavg is a float, so a decimal score like 4.1 is kept only approximately and may need
         * rounding for display; SyGameResult.ListsBean keeps score as a String instead.
         */
        private float scoreavg;
        private String servername;
        private String game_tag;
        private String gamesize;
        /**
         * updatetime is kept as an unparsed String; nothing here turns it into a time value.
         */
        private String updatetime;
        private String typeword;
        /**
         * gametype, gametype1 and gametype2 are three separate Strings with no rule linking them.
         */
        private String gametype;
        private String gametype1;
        private String gametype2;
        /**
         * h5 is a String here, whereas LookUpHotResult and LookupGameResult hold it as an int.
         */
        private String h5;
        /**
         * getFuli returns this list itself, not a copy, and it is null until setFuli runs.
         */
        private List<String> fuli;

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }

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

        public float getScoreavg() {
            return scoreavg;
        }

        public void setScoreavg(float scoreavg) {
            this.scoreavg = scoreavg;
        }

        public String getGame_tag() {
            return game_tag;
        }

        public void setGame_tag(String game_tag) {
            this.game_tag = game_tag;
        }

        public String getGamesize() {
            return gamesize;
        }

        public void setGamesize(String gamesize) {
            this.gamesize = gamesize;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getTypeword() {
            return typeword;
        }

        public void setTypeword(String typeword) {
            this.typeword = typeword;
        }

        public String getGametype() {
            return gametype;
        }

        public void setGametype(String gametype) {
            this.gametype = gametype;
        }

        public String getGametype1() {
            return gametype1;
        }

        public void setGametype1(String gametype1) {
            this.gametype1 = gametype1;
        }

        public String getGametype2() {
            return gametype2;
        }

        public void setGametype2(String gametype2) {
            this.gametype2 = gametype2;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }
    }
}
