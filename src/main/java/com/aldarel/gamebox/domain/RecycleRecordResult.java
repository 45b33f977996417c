package com.aldarel.gamebox.domain;

/**
 * Records of recycled accounts.
 */
public class RecycleRecordResult {

    public static class CBean {

        public static class ListsBean {
            private String gamename;
            private String nickname;
            private String pic1;
            private String title;
            private String prices;
            private String time;
            private int status;
            private String status_str;

            public String getGamename() {
                return gamename;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPic1() {
                return pic1;
            }

            public String getTitle() {
                return title;
            }

            public String getPrices() {
                return prices;
            }

            public String getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_str() {
                return status_str;
            }
        }
    }
}
