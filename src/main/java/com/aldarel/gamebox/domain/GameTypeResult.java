/*
 * Holds an int a, a String b and a list of CBean entries. Each entry's select flag is its one
 * mutable field and defaults to false, so a caller can mark entries chosen without touching id or
 * name.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Game categories; a is compared as a number.
 */
public class GameTypeResult {
    private int a;
    private String b;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
