/*
 * Has the same paged shape as InviteIncomeResult: c holds lists with now_page and total_page, but
 * each entry has only username and time.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the friends the user invited.
 */
public class InviteListResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    /**
     * The paging ints read 0 when unset. Check lists for null before looping, since nothing here
     * sets a default list.
     */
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
            private String username;
            private String time;

            public String getUsername() {
                return username;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
