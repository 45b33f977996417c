package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Banner slides of the coin treasure hunt (Treasure/carousel); each opens its round.
 */
public class CoinMainSlideResult extends ABResult {

    /**
     * c reads null when unfilled. Each slide pairs an int round id with its picture.
     */
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        /** Round id, the "id" extra of CoinTreasureDetailed. */
        private int id;
        private String pic;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }
    }
}
