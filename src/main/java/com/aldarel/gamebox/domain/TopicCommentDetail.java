/*
 * Holds one CBean under c that pairs the main comment, MainBean, with a page of reply rows,
 * ListsBean, and the now_page and total_page counters. MainBean nests one more object,
 * InteractionBarBean, which carries only a count. Nothing in these classes sets a field, so an
 * object that is never filled reads as null and an int reads as 0.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * A topic comment with its paged replies.
 */
public class TopicCommentDetail {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private MainBean main;
        private List<ListsBean> lists;
        /**
         * now_page and total_page are ints. When both are 0, as they are if never filled, a test
         * of now_page < total_page is false.
         */
        private int now_page;
        private int total_page;

        public MainBean getMain() {
            return main;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class MainBean {
            private String avatar;
            private String full_name;
            private String content;
            private String createtime;
            /**
             * good is text while isgood and superX are ints, so the count and the flags need
             * different handling. superX reads 0 when never filled.
             */
            private String good;
            private int isgood;
            private int superX;
            private InteractionBarBean interaction_bar;

            public String getAvatar() {
                return avatar;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getGood() {
                return good;
            }

            public int getIsgood() {
                return isgood;
            }

            public int getSuperX() {
                return superX;
            }

            /**
             * interaction_bar may be null, so getInteraction_bar().getCount() needs a null check
             * on the bar first.
             */
            public InteractionBarBean getInteraction_bar() {
                return interaction_bar;
            }

            public static class InteractionBarBean {
                private String count;

                public String getCount() {
                    return count;
                }
            }
        }

        public static class ListsBean {
            /**
             * Reply rows carry an id as text, while MainBean has no id field at all.
             */
            private String id;
            private String avatar;
            private String full_name;
            private String content;
            private String createtime;
            /**
             * number_reply and good are text, whereas isgood, score and svip are ints that default
             * to 0.
             */
            private String number_reply;
            private String good;
            private int isgood;
            private int score;
            private int svip;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getNumber_reply() {
                return number_reply;
            }

            public String getGood() {
                return good;
            }

            public int getIsgood() {
                return isgood;
            }

            public int getScore() {
                return score;
            }

            public int getSvip() {
                return svip;
            }
        }
    }
}
