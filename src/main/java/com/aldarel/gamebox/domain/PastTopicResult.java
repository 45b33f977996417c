/*
 * Holds a list of past topic posts, each with id, title, author, date text and picture.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Past daily topics.
 */
public class PastTopicResult {
    /**
     * No paging fields sit beside it, so the whole list comes in one object; it is null if the key
     * was absent.
     */
    private List<PostsBean> posts;

    public List<PostsBean> getPosts() {
        return posts;
    }

    public static class PostsBean {
        private String id;
        private String post_title;
        private String author;
        private String post_date;
        private String pic1;

        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getAuthor() {
            return author;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
