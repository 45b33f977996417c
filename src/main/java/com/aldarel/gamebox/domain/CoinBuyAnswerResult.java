/*
 * Carries only the payload c: a title, qihao, the list of codes and countcodelists. The count
 * arrives as a String separate from the list, so nothing here ties it to codelists.size().
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * The treasure codes the user got in one round of the coin treasure.
 */
public class CoinBuyAnswerResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String title;
        private String qihao;
        private List<String> codelists;
        private String countcodelists;

        public String getTitle() {
            return title;
        }

        public String getQihao() {
            return qihao;
        }

        public List<String> getCodelists() {
            return codelists;
        }

        public String getCountcodelists() {
            return countcodelists;
        }
    }
}
