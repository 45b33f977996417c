/*
 * Holds a text status a, a text b and one CBean c with version, download_url and text strings.
 */
package com.aldarel.gamebox.domain;

/**
 * Newest app version; a is "1" when c holds it.
 */
public class UpdateResult {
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
        /**
         * version is a String, so comparing versions needs parsing, because plain string order
         * puts "10" before "9".
         */
        private String version;
        private String download_url;
        private String text;

        public String getVersion() {
            return version;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getText() {
            return text;
        }
    }
}
