/*
 * Holds a list c of games, each a CBean with game id, name, picture and a list of tag strings.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Games whose accounts can be recycled.
 */
public class RecycleGameResult {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        /**
         * gid is a string id, so compare it with equals, not ==.
         */
        private String gid;
        private String gamename;
        private String pic1;
        private List<String> fuli;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }
}
