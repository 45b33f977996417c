/*
 * Holds one page of the coupon hall. Under c, each ListsBeanX is a game, and its own lists field
 * holds that game's coupons as ListsBean entries. A coupon's remaining time is a LastTimeBean
 * split into day, hour, min and sec. A coupon also carries a timeOver flag that callers set;
 * nothing in this class sets it.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the coupon hall: games with their coupons.
 */
public class CounponHallResult {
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
         * Games on this page, each with its own nested coupon list. Both lists are null when
         * absent.
         */
        private List<ListsBeanX> lists;
        private int now_page;
        private int total_page;

        public List<ListsBeanX> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        /**
         * Named ListsBeanX so it can sit beside the inner ListsBean. Each instance pairs game data
         * with the coupons for that game.
         */
        public static class ListsBeanX {
            private int id;
            private String gamename;
            private String pic1;
            private String gametype;
            private String gamesize;
            private String downloadnum;
            private List<ListsBean> lists;

            public int getId() {
                return id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getPic1() {
                return pic1;
            }

            public String getGametype() {
                return gametype;
            }

            public String getGamesize() {
                return gamesize;
            }

            public String getDownloadnum() {
                return downloadnum;
            }

            public List<ListsBean> getLists() {
                return lists;
            }

            public static class ListsBean {
                private int id;
                private String name;
                private String coupon_money;
                private String pay_money;
                /**
                 * Both are ints and default to 0 when absent, so 0 remaining of 0 total cannot be
                 * told apart from missing data.
                 */
                private int remain_number;
                private int total_number;
                private LastTimeBean last_time;
                /**
                 * A local flag, false by default and changed only through setTimeOver. It holds
                 * whatever the caller decided, for example once the countdown reaches zero.
                 */
                private boolean timeOver;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCoupon_money() {
                    return coupon_money;
                }

                public String getPay_money() {
                    return pay_money;
                }

                public int getRemain_number() {
                    return remain_number;
                }

                public int getTotal_number() {
                    return total_number;
                }

                public LastTimeBean getLast_time() {
                    return last_time;
                }

                public boolean isTimeOver() {
                    return timeOver;
                }

                public void setTimeOver(boolean timeOver) {
                    this.timeOver = timeOver;
                }

                /**
                 * The time left as four separate parts. hour, min and sec have setters so a
                 * running countdown can change them in place, while day has only a getter.
                 */
                public static class LastTimeBean {
                    private int day;
                    private int hour;
                    private int min;
                    private int sec;

                    public int getDay() {
                        return day;
                    }

                    public int getHour() {
                        return hour;
                    }

                    public void setHour(int hour) {
                        this.hour = hour;
                    }

                    public int getMin() {
                        return min;
                    }

                    public void setMin(int min) {
                        this.min = min;
                    }

                    public int getSec() {
                        return sec;
                    }

                    public void setSec(int sec) {
                        this.sec = sec;
                    }
                }
            }
        }
    }
}
