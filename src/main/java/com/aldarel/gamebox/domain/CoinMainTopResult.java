package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Latest winners of the coin treasure hunt (Treasure/getlog), shown in the ticker.
 */
public class CoinMainTopResult extends ABResult {

    /**
     * Status and message come from ABResult. The winner list c reads null when unfilled.
     */
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String nickname;
        private String title;
        private String qishu;

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getQishu() {
            return qishu;
        }
    }
}
