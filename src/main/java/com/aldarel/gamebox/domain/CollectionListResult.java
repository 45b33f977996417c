/*
 * Holds one game collection: a header and one page of its games, with the page counters needed to
 * ask for more. The outer object pairs a CompilationBean header with a CompilationGameBean list.
 * All fields are private and have only getters, so the object is filled by something outside this
 * class and then only read.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * A game collection (activity page) with one page of its games.
 */
public class CollectionListResult {
    private CompilationBean compilation;
    /**
     * Null until filled, so a caller should check it before iterating, for example when a page
     * arrives with no games.
     */
    private List<CompilationGameBean> compilation_game;
    /**
     * Both counters are int and default to 0 when nothing fills them. A caller can treat now_page
     * less than total_page as meaning another page exists, for example page 2 of 5.
     */
    private int now_page;
    private int total_page;

    public CompilationBean getCompilation() {
        return compilation;
    }

    public List<CompilationGameBean> getCompilation_game() {
        return compilation_game;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class CompilationBean {
        private String post_title;
        private String post_excerpt;
        private String pic1;

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public String getPic1() {
            return pic1;
        }
    }

    /**
     * One game row in the collection. Its pic1 is separate from the collection header's own pic1.
     */
    public static class CompilationGameBean {
        private String gid;
        private String gamename;
        private String pic1;
        private String typeword;
        private String box_content;
        private String box_discount;
        /**
         * A list of plain strings shown as they come; it is null when absent, not empty.
         */
        private List<String> fuli;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getTypeword() {
            return typeword;
        }

        public String getBox_content() {
            return box_content;
        }

        public String getBox_discount() {
            return box_discount;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }
}
