/*
 * Holds a and b as Strings, a list c of messages, and the paging ints nowpage and allnum. These
 * are named differently from the now_page and total_page used elsewhere. Each message's status is
 * the one field with a setter.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged user messages; status "0" is unread.
 */
public class MessageResult {
    private String a;
    private String b;
    private List<CBean> c;
    private int nowpage;
    private int allnum;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public int getNowpage() {
        return nowpage;
    }

    public int getAllnum() {
        return allnum;
    }

    /**
     * setStatus lets a caller change a message's status in this object, e.g. away from "0". status
     * is a String, so test it with equals("0") and not ==.
     */
    public static class CBean {
        private String id;
        private String title;
        private String content;
        private String addtime;
        private String url;
        private String status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getUrl() {
            return url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
