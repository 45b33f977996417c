/*
 * Holds one CBean under c with a people value as text, page and totalPage as ints, and aa, a list
 * of lists of AaBean.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Trial tasks; aa holds the new list at 0 and the hot list at 1.
 */
public class TaskTryResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String people;
        /**
         * aa is indexed twice. getAa().get(0) picks an inner list, and get(i) on that list picks a
         * task. get throws IndexOutOfBoundsException if the outer list holds fewer entries than
         * the index asked for.
         */
        private List<List<AaBean>> aa;
        /**
         * page and totalPage default to 0 when never filled, so a loop running while page <
         * totalPage then runs no times.
         */
        private int page;
        private int totalPage;

        public String getPeople() {
            return people;
        }

        public List<List<AaBean>> getAa() {
            return aa;
        }

        public int getPage() {
            return page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class AaBean {
            private String tid;
            private String title;
            private String pic;
            private String timeString;
            private String score;
            private String finished;

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getTimeString() {
                return timeString;
            }

            public String getScore() {
                return score;
            }

            public String getFinished() {
                return finished;
            }
        }
    }
}
