/*
 * Holds a and a list c whose entries carry only a name. The list reads null if unset, and there
 * are no setters, so the values stay as filled.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * All game categories, for the search page.
 */
public class GameTpeAllResult {
    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
