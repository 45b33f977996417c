/*
 * Describes one treasure round in c, next to status a and message b. Most fields are Strings, but
 * all_num and total are ints, so they can be compared or subtracted directly and read 0 when
 * missing. codenum is a String kept apart from the code list.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Detail of one coin treasure item and its current round.
 */
public class CoinDetalisResult {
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
        private String title;
        private String qishu;
        private String detail_pic;
        private String status;
        /**
         * getCode() hands back this same list object, so changing the list changes what every
         * later getCode() call sees.
         */
        private List<String> code;
        private String codenum;
        private int all_num;
        private int total;
        private String treasure_time;

        public String getTitle() {
            return title;
        }

        public String getQishu() {
            return qishu;
        }

        public String getDetail_pic() {
            return detail_pic;
        }

        public String getStatus() {
            return status;
        }

        public List<String> getCode() {
            return code;
        }

        public String getCodenum() {
            return codenum;
        }

        public int getAll_num() {
            return all_num;
        }

        public int getTotal() {
            return total;
        }

        public String getTreasure_time() {
            return treasure_time;
        }
    }
}
