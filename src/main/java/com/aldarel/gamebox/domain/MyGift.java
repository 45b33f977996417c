/*
 * Models one page of claimed gift codes. getC() gives a CBean with the rows and paging numbers,
 * and each ListsBean holds the gift's name, game, card image, code text, sub-account nickname and
 * time. MyGiftResult reuses ListsBean as the card type inside its grouped rows.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged gift codes the user has claimed.
 */
public class MyGift {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;
        private int now_page;
        private int total_page;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class ListsBean {
            private String name;
            private String gamename;
            private String card_image;
            private String card_info;
            private String xiaohao_nickname;
            private String time;

            public String getName() {
                return name;
            }

            /**
             * name is the only field here that can change after loading; the change is made on the
             * row object itself, so every list holding this row sees the new name.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getGamename() {
                return gamename;
            }

            public String getCard_image() {
                return card_image;
            }

            public String getCard_info() {
                return card_info;
            }

            public String getXiaohao_nickname() {
                return xiaohao_nickname;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
