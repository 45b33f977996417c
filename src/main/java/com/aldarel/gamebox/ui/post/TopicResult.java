/*
 * Topic list reached through getC(), where each entry holds only an id and a title.
 */
package com.aldarel.gamebox.ui.post;

import java.io.Serializable;
import java.util.List;

/**
 * Topics a post can be filed under.
 */
public class TopicResult {
    private String b;
    private List<CBean> c;

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    /**
     * Serializable so a topic can travel in an intent extra, as PostTopicActivity reads it under
     * "data". The setters let one be built by hand from an id and a title.
     */
    public static class CBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
