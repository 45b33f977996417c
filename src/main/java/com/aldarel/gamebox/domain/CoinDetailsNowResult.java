/*
 * Lists the current round's players in c.lists beside status a. There are no page counters, so the
 * whole list comes in one reply. Each entry holds avatar, nickname, num and day as Strings.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * The players taking part in the current round of a coin treasure item.
 */
public class CoinDetailsNowResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * Null, not empty, if the reply has no lists key.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String avatar;
            private String nickname;
            private String num;
            private String day;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getNum() {
                return num;
            }

            public String getDay() {
                return day;
            }
        }
    }
}
