/*
 * Holds one page of exchange records under c, next to two strings a and b. Unlike the other paged
 * holders, its page counters are Strings. Each record is read-only.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the user's gold mall exchange records.
 */
public class ExchageRecordResult {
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
        /**
         * now_page and total_page are Strings here, not ints. Comparing them needs
         * Integer.parseInt, which throws on null or non-numeric text. Comparing the text directly
         * puts "10" before "9".
         */
        private String now_page;
        private String total_page;

        public List<ListsBean> getLists() {
            return lists;
        }

        public String getNow_page() {
            return now_page;
        }

        public String getTotal_page() {
            return total_page;
        }

        public static class ListsBean {
            private String lid;
            private String orderid;
            private String name;
            private String image;
            /**
             * price and integral_number are Strings, so totalling them needs parsing.
             */
            private String price;
            private String integral_number;
            private String type;
            private String status;
            /**
             * These delivery fields are returned as held, and each is null when the record has
             * none.
             */
            private String realname;
            private String tel;
            private String address;
            private String receive_time;

            public String getLid() {
                return lid;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getIntegral_number() {
                return integral_number;
            }

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getRealname() {
                return realname;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public String getReceive_time() {
                return receive_time;
            }
        }
    }
}
