/*
 * Holds one page of treasure rounds: getA and getB come from ABResult, and c adds the list with
 * its page counters. The entry fields used for counting (id, all_num, total and gold) are ints, so
 * a missing value reads 0 instead of null.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of coin treasure rounds (Treasure/index, hotindex, completeindex).
 */
public class CoinMainResult extends ABResult {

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
            /** Round id, the "id" extra of CoinTreasureDetailed. */
            private int id;
            private String title;
            private String qishu;
            private String index_big_pic;
            /** Codes sold so far and codes in the round. */
            private int all_num;
            /**
             * With all_num 30 and total 100, 100 - 30 = 70 codes are left and the round is 30
             * percent sold. Both read 0 if absent, so divide by total only after checking that it
             * is not 0.
             */
            private int total;
            /** Coins one code costs. */
            private int gold;

            public int getId() {
                return id;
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

            public int getAll_num() {
                return all_num;
            }

            public int getTotal() {
                return total;
            }

            public int getGold() {
                return gold;
            }
        }
    }
}
