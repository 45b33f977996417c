/*
 * Holds the detail of one trade listing, reached through c. It carries the listing's game info,
 * the trade's own fields and a list of similar listings in tongleiBean. Every field is read-only
 * once filled.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Detail of one account trade listing with its game and similar listings.
 */
public class DealDetail {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * A String, so any check on it compares text rather than numbers.
         */
        private String flag;
        private GameinfoBean gameinfo;
        private TransactionInfoBean transaction_info;
        private List<tongleiBean> tonglei;

        public String getFlag() {
            return flag;
        }

        public GameinfoBean getGameinfo() {
            return gameinfo;
        }

        public TransactionInfoBean getTransaction_info() {
            return transaction_info;
        }

        public List<tongleiBean> getTonglei() {
            return tonglei;
        }

        /**
         * The game of the listing. Its fuli field is a list of strings, null when absent.
         */
        public static class GameinfoBean {
            private String id;
            private String gamename;
            private String pic1;
            private String gametype;
            private String gamesize;
            private String device_type2;
            private List<String> fuli;

            public String getId() {
                return id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getPic1() {
                return pic1;
            }

            public String getGametype() {
                return gametype;
            }

            public String getGamesize() {
                return gamesize;
            }

            public String getDevice_type2() {
                return device_type2;
            }

            public List<String> getFuli() {
                return fuli;
            }
        }

        /**
         * The trade itself, with all scalar fields as Strings, including prices, day and time.
         * Arithmetic on them needs parsing.
         */
        public static class TransactionInfoBean {
            private String id;
            private String title;
            private String nickname;
            private String server;
            private String prices;
            private String describe;
            private String hint;
            private String day;
            private String time;
            private String buy_username;
            private String auditing_remark;
            /**
             * Here pic is a list of image URLs. In tongleiBean and the listing beans, pic is a
             * single String.
             */
            private List<String> pic;
            /**
             * Links the trade to one sub-account by id, matching
             * DealsellXiaohao.ListsBean.xiaohao_id.
             */
            private String xiaohao_id;
            private String gathering;
            /**
             * Returned as held; no check or transform is applied to it here.
             */
            private String secondary_code;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getServer() {
                return server;
            }

            public String getPrices() {
                return prices;
            }

            public String getDescribe() {
                return describe;
            }

            public String getHint() {
                return hint;
            }

            public String getDay() {
                return day;
            }

            public String getTime() {
                return time;
            }

            public String getBuy_username() {
                return buy_username;
            }

            public String getAuditing_remark() {
                return auditing_remark;
            }

            public List<String> getPic() {
                return pic;
            }

            public String getXiaohao_id() {
                return xiaohao_id;
            }

            public String getGathering() {
                return gathering;
            }

            public String getSecondary_code() {
                return secondary_code;
            }
        }

        /**
         * A similar listing. It has the same fields as DealBean.CBean.ListsBean except sell, but
         * it is a separate type, so one cannot be passed where the other is expected.
         */
        public static class tongleiBean {
            private String id;
            private String title;
            private String gamename;
            private String pic;
            private String pic1;
            private String prices;
            private String time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getGamename() {
                return gamename;
            }

            public String getPic() {
                return pic;
            }

            public String getPic1() {
                return pic1;
            }

            public String getPrices() {
                return prices;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
