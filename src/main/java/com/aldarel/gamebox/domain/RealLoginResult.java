/*
 * Wraps a login answer in short keys: a and b are strings, and c is a CBean with the account's id,
 * names, avatar and token.
 */
package com.aldarel.gamebox.domain;

/**
 * Login answer; a is "1" on success and c holds the account.
 */
public class RealLoginResult {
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
        private String id;
        private String username;
        private String nicename;
        private String avatar;
        /**
         * The token is read-only here; when c is absent getC() returns null, so check getC()
         * before calling getToken().
         */
        private String token;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNicename() {
            return nicename;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }
    }
}
