/*
 * Holds one TopicBean, a list of lists of CommentsBean, a url string and the now_page and
 * total_page counters, all at the top level with no c wrapper. Each comment row nests an
 * InteractionBarBean with count and good.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * A daily topic with its paged comments; comments holds the listed ones at index 1.
 */
public class TopicResult {
    private TopicBean topic;
    /**
     * Reaching index 1 needs getComments() to be non-null and to hold at least two inner lists.
     * Otherwise get(1) fails with NullPointerException when the field is null, or with
     * IndexOutOfBoundsException when the size is 0 or 1.
     */
    private List<List<CommentsBean>> comments;
    private String url;
    private int now_page;
    private int total_page;

    public TopicBean getTopic() {
        return topic;
    }

    public List<List<CommentsBean>> getComments() {
        return comments;
    }

    public String getUrl() {
        return url;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class TopicBean {
        /**
         * id and post_date are text, and nothing here parses the date.
         */
        private String id;
        private String post_title;
        private String post_excerpt;
        private String post_date;
        private String pic1;

        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getPic1() {
            return pic1;
        }
    }

    public static class CommentsBean {
        private String id;
        private String head;
        private String full_name;
        private String content;
        private String createtime;
        /**
         * good and score are text here while svip and isGood are ints. The field is camel-case
         * isGood, unlike isgood in TopicCommentDetail.
         */
        private String good;
        private String score;
        private int svip;
        private int isGood;
        private InteractionBarBean interaction_bar;

        public String getId() {
            return id;
        }

        public String getHead() {
            return head;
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

        public String getScore() {
            return score;
        }

        public int getSvip() {
            return svip;
        }

        public int getIsGood() {
            return isGood;
        }

        public InteractionBarBean getInteraction_bar() {
            return interaction_bar;
        }

        public static class InteractionBarBean {
            private String count;
            /**
             * This InteractionBarBean differs from the one in TopicCommentDetail because it also
             * carries good, and the two types are not interchangeable.
             */
            private String good;

            public String getCount() {
                return count;
            }

            public String getGood() {
                return good;
            }
        }
    }
}
