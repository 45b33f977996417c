package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the user's game feedback (Userexpand/myquestion with type 1), as sent from
 * ComplainFragment: game name, problem kind, description, contact, and the staff's reply.
 */
public class MyComPlaintGameResult extends ABResult {

    /**
     * Only c is declared here; the other fields come from ABResult.
     */
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;
        /**
         * now_page and total_page stay 0 when absent; 0 < 0 is false, so a next-page check stops.
         */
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
            private String id;
            private String gamename;
            /** Problem kind, 1-based in the order of ComplainFragment's labels. */
            private String question;
            private String description;
            private String contact;
            /**
             * createtime is kept as text and never parsed here.
             */
            private String createtime;
            /** "1" once the staff handled it, else "0". */
            private String status;
            /**
             * question and status are Strings, so compare them as text, for example
             * "1".equals(status), not with ==.
             */
            private String reply;

            public String getId() {
                return id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getQuestion() {
                return question;
            }

            public String getDescription() {
                return description;
            }

            public String getContact() {
                return contact;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getStatus() {
                return status;
            }

            public String getReply() {
                return reply;
            }
        }
    }
}
