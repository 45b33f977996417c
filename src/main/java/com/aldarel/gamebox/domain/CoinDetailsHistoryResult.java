/*
 * Nests a paged list of past winners in c beside status a, in the same shape as the other paged
 * treasure replies: c holds lists plus now_page and total_page. Each entry keeps every field as a
 * String, num and treasure_time included. These values display as sent but need parsing before any
 * arithmetic.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of past winners of a coin treasure item.
 */
public class CoinDetailsHistoryResult {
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
        private int now_page;
        /**
         * Both counters are ints and read 0 when the reply omits them.
         */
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
            private String qishu;
            private String avatar;
            private String nickname;
            private String num;
            private String treasure_code;
            private String treasure_time;

            public String getQishu() {
                return qishu;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getNum() {
                return num;
            }

            public String getTreasure_code() {
                return treasure_code;
            }

            public String getTreasure_time() {
                return treasure_time;
            }
        }
    }
}
