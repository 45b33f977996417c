/*
 * Holds one page of a video feed: c carries the items plus the current and last page numbers, and
 * each item pairs a game with its video url, cover picture, share page and a list of comment
 * strings. No setters or constructors exist, so the private fields can only be filled by something
 * that writes them directly, such as a JSON parser.
 */
package com.aldarel.gamebox.ui.video;

import java.util.List;

/**
 * Paged game videos with their comments shown as danmaku.
 */
public class VideoResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;
        /**
         * Compared together, now_page and total_page tell whether another page exists.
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
            private String gameid;
            private String gamename;
            private String description;
            private String url;
            private String video_pic;
            private String share_page;
            private List<String> comments;

            public String getGameid() {
                return gameid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getDescription() {
                return description;
            }

            public String getUrl() {
                return url;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public String getShare_page() {
                return share_page;
            }

            public List<String> getComments() {
                return comments;
            }
        }
    }
}
