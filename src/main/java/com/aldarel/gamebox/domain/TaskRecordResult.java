/*
 * Holds one CBean under c with a page of LogInfoBean rows and a page count. To compare a page
 * index with totalPage, a caller must parse it first, for example "3" to 3. A value that is not a
 * number makes Integer.parseInt throw NumberFormatException.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged records of finished trial tasks; totalPage comes as text.
 */
public class TaskRecordResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<LogInfoBean> logInfo;
        private String totalPage;

        public List<LogInfoBean> getLogInfo() {
            return logInfo;
        }

        public String getTotalPage() {
            return totalPage;
        }

        /**
         * Every LogInfoBean field, score and finish_time included, is text.
         */
        public static class LogInfoBean {
            private String tid;
            private String title;
            private String pic;
            private String score;
            private String finished;
            private String finish_time;

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getScore() {
                return score;
            }

            public String getFinished() {
                return finished;
            }

            public String getFinish_time() {
                return finish_time;
            }
        }
    }
}
