/*
 * Lists the servers of one game with a kaifu mode number and one ServerBean per server, each
 * holding its id, name, start and stop texts and a millisecond value.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Servers of one game; kaifu 2 means servers open on demand.
 */
public class NewServerResult {
    private int kaifu;
    private List<ServerBean> server;

    public int getKaifu() {
        return kaifu;
    }

    public List<ServerBean> getServer() {
        return server;
    }

    public static class ServerBean {
        private String sid;
        private String servername;
        private String start_time;
        private String servestop;
        /**
         * Held as a long because millisecond counts pass the int limit of 2147483647 after about
         * 24.8 days; reads 0 when absent.
         */
        private long millisecond;

        public String getSid() {
            return sid;
        }

        public String getServername() {
            return servername;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getServestop() {
            return servestop;
        }

        public long getMillisecond() {
            return millisecond;
        }
    }
}
