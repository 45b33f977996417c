/*
 * One page of servers across games, where each ServerBean names the game by gid and name, with its
 * picture, server name and start time text.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the server opening list.
 */
public class OldServerResult {
    private List<ServerBean> server;
    /**
     * Only the page count is returned, with no now_page, so the caller must keep track of which
     * page it asked for; it is 0 when absent.
     */
    private int total_page;

    public List<ServerBean> getServer() {
        return server;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class ServerBean {
        private String gid;
        private String gamename;
        private String pic;
        private String servername;
        private String start_time;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }

        public String getServername() {
            return servername;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
