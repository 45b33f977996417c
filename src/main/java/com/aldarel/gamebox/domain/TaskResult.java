/*
 * Holds a text status a and a flat list c of CBean tasks. Unlike TaskDetailResult and
 * TaskRecordResult, c here is the list itself rather than a wrapper object.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Tasks of one kind; finished "-1" is not started, "0" can be rewarded.
 */
public class TaskResult {
    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    /**
     * id, tid and gameid are three separate text keys, and nothing here ties them together.
     * finished is a String, so test it with equals, because == compares references.
     */
    public static class CBean {
        private String id;
        private String tid;
        private String gameid;
        private String title;
        private String content;
        private String excerpt;
        private String score;
        private String exp;
        private String finished;

        public String getId() {
            return id;
        }

        public String getTid() {
            return tid;
        }

        public String getGameid() {
            return gameid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getScore() {
            return score;
        }

        public String getExp() {
            return exp;
        }

        public String getFinished() {
            return finished;
        }
    }
}
