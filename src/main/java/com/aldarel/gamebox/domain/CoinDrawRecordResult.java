/*
 * Nests the recent-winner entries in c.lists beside status a, with no paging, so one reply carries
 * the whole list. Each entry pairs a username with lottery_log_cont, both kept as Strings.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Recent winners of the lucky draw, shown as scrolling lines.
 */
public class CoinDrawRecordResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String username;
            private String lottery_log_cont;

            public String getUsername() {
                return username;
            }

            public String getLottery_log_cont() {
                return lottery_log_cont;
            }
        }
    }
}
