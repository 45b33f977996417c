package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the user's reports about people (Userexpand/myquestion with type 2), as sent from
 * PeopleComFragment: the person reported and their contact, the description, and the staff's reply.
 */
public class MyComplaintPeopleResult extends ABResult {

    /**
     * c has no setter and stays null until filled.
     */
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;
        /**
         * This answer has no total count, only page numbers, and unset page numbers read as 0.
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
            /** The person reported. */
            private String object;
            private String objectcontact;
            private String description;
            private String createtime;
            /** "1" once the staff handled it, else "0". */
            private String status;
            /**
             * reply is kept beside status, and nothing here ties the two together.
             */
            private String reply;

            public String getId() {
                return id;
            }

            public String getObject() {
                return object;
            }

            public String getObjectcontact() {
                return objectcontact;
            }

            public String getDescription() {
                return description;
            }

            public String getCreatetime() {
                return createtime;
            }

            /**
             * status is a String, so test it against "1" with equals, not ==.
             */
            public String getStatus() {
                return status;
            }

            public String getReply() {
                return reply;
            }
        }
    }
}
