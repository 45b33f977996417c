/*
 * Models one page of sub-accounts. getC() gives a CBean with the rows and paging numbers, and each
 * ListsBean names an account by an int id and a string gid, with game, nickname, server, picture,
 * a hint text, points, price and end time.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged sub-accounts for recycling, buying back or sale.
 */
public class RecycleListResult {
    /**
     * Null until set from outside, so check getC() before reading the rows.
     */
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;
        private int now_page;
        private int total_page;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class ListsBean {
            /**
             * The row id is an int while gid is a string, so the two are read with different
             * types.
             */
            private int id;
            private String gid;
            private String gamename;
            private String nickname;
            private String servername;
            private String pic1;
            private String hint;
            private String points;
            /**
             * points and price are text, for example "30" and "12.50"; parse them before any sum.
             */
            private String price;
            private String endTime;

            public int getId() {
                return id;
            }

            public String getGid() {
                return gid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getNickname() {
                return nickname;
            }

            public String getServername() {
                return servername;
            }

            public String getPic1() {
                return pic1;
            }

            public String getHint() {
                return hint;
            }

            public String getPoints() {
                return points;
            }

            public String getPrice() {
                return price;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
