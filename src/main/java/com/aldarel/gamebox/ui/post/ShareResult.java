/*
 * Data for sharing one post, reached through getC(): title, description, a link url and a picture
 * url, all strings that read null when absent.
 */
package com.aldarel.gamebox.ui.post;

/**
 * Share card of a post.
 */
public class ShareResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String title;
        private String description;
        private String url;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getPic() {
            return pic;
        }
    }
}
