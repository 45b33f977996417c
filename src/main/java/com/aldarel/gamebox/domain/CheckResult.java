/*
 * Holds status a, message b and payload c, where c carries realname and id_card as Strings; both
 * are null if the reply leaves them out.
 */
package com.aldarel.gamebox.domain;

/**
 * The user's real-name verification: name and id card.
 */
public class CheckResult {
    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String realname;
        private String id_card;

        public String getRealname() {
            return realname;
        }

        public String getId_card() {
            return id_card;
        }
    }
}
