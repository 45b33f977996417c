/*
 * Pages through the user's treasure entries: status a and message b sit beside c, which holds
 * lists with now_page and total_page. Each entry has two int ids, id and qid, that read 0 when
 * absent. Everything else, including my_num, time, flag and treasure, is kept as a String.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the user's coin treasure entries.
 */
public class CoinMyRecordResult {
    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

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
            private int id;
            private int qid;
            private String title;
            private String qishu;
            private String index_big_pic;
            private String index_small_pic;
            /**
             * A String, unlike the int counters of CoinMainResult, so adding it up needs parsing
             * first.
             */
            private String my_num;
            private String time;
            /**
             * flag and treasure are raw Strings with no parsing here, so any test against them
             * compares text.
             */
            private String flag;
            private String treasure;

            public int getId() {
                return id;
            }

            public int getQid() {
                return qid;
            }

            public String getTitle() {
                return title;
            }

            public String getQishu() {
                return qishu;
            }

            public String getIndex_big_pic() {
                return index_big_pic;
            }

            public String getIndex_small_pic() {
                return index_small_pic;
            }

            public String getMy_num() {
                return my_num;
            }

            public String getTime() {
                return time;
            }

            public String getFlag() {
                return flag;
            }

            public String getTreasure() {
                return treasure;
            }
        }
    }
}
