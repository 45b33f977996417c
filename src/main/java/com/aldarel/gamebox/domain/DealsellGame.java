/*
 * Holds the list of games offered for selling sub-accounts, held directly in c with no paging.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Games in which the user has sub-accounts to sell.
 */
public class DealsellGame {
    /**
     * The list sits straight in c, not under a lists field, so getC() returns the games
     * themselves.
     */
    private List<ListsBean> c;

    public List<ListsBean> getC() {
        return c;
    }

    public static class ListsBean {
        private String gid;
        private String gamename;
        private String pic;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }
    }
}
