/*
 * Holds a three-level read-only tree: an outer list of Server groups, each with a startTime text
 * and its own list of Game entries. Nothing in these classes assigns a field, so a list that is
 * never filled reads as null and must be checked before iterating.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Server openings grouped by start time.
 */
public class ServiceListResult {
    private List<Server> server;

    public List<Server> getServer() {
        return server;
    }

    public static class Server {
        private String startTime;
        private List<Game> game;

        public String getStartTime() {
            return startTime;
        }

        public List<Game> getGame() {
            return game;
        }

        /**
         * Every Game field, gid and scoreavg included, is text, so scoreavg must be parsed before
         * any arithmetic is done on it.
         */
        public static class Game {
            private String gid;
            private String gamename;
            private String servername;
            private String typeword;
            private String scoreavg;
            private String pic1;

            public String getGid() {
                return gid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getServername() {
                return servername;
            }

            public String getTypeword() {
                return typeword;
            }

            public String getScoreavg() {
                return scoreavg;
            }

            public String getPic1() {
                return pic1;
            }
        }
    }
}
