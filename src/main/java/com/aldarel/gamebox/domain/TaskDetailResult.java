/*
 * Holds a single CBean under c. Every read goes through getC(), which returns null when c was
 * never filled, so check it first.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Detail of one trial task.
 */
public class TaskDetailResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * gameid, people, score and finished are text, not numbers, so they must be parsed before
         * counting or comparing them numerically.
         */
        private String gameid;
        private String gamename;
        private String pic;
        /**
         * fuli is the only list in CBean and may be null or empty.
         */
        private List<String> fuli;
        private String people;
        private String timeString;
        private String taskString;
        private String score;
        /**
         * rule and taskString are plain text with no structure imposed here.
         */
        private String rule;
        private String finished;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getPeople() {
            return people;
        }

        public String getTimeString() {
            return timeString;
        }

        public String getTaskString() {
            return taskString;
        }

        public String getScore() {
            return score;
        }

        public String getRule() {
            return rule;
        }

        public String getFinished() {
            return finished;
        }
    }
}
