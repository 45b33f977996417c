/*
 * Wraps one DataBeanX under data, which holds a list of per-day DataBean entries plus account
 * totals. The outer levels have getters only, while DataBean has setters, so day entries can be
 * rewritten in place after loading but the totals cannot.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Sign-in calendar of the month with the user's sign-in totals.
 */
public class SignTimeResult {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The nested list is also named data, so getData().getData() reaches the day list.
     */
    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * lianxu, leiji, buqian, mygold and jinrigold are text, while vip is an int that reads 0
         * when never filled.
         */
        private String lianxu;
        private String leiji;
        private String buqian;
        private String mygold;
        private String jinrigold;
        private int vip;

        public List<DataBean> getData() {
            return data;
        }

        public String getLianxu() {
            return lianxu;
        }

        public String getLeiji() {
            return leiji;
        }

        public String getBuqian() {
            return buqian;
        }

        public String getMygold() {
            return mygold;
        }

        public String getJinrigold() {
            return jinrigold;
        }

        public int getVip() {
            return vip;
        }

        public static class DataBean {
            private String date;
            private String total_date;
            /**
             * gold and checkday are ints with setters and default to 0.
             */
            private int gold;
            private int checkday;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTotal_date() {
                return total_date;
            }

            public void setTotal_date(String total_date) {
                this.total_date = total_date;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public int getCheckday() {
                return checkday;
            }

            public void setCheckday(int checkday) {
                this.checkday = checkday;
            }
        }
    }
}
