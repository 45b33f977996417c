/*
 * Holds one game's detail under c. Beside scalar fields, it carries an optional video,
 * screenshots, a coupon summary, a VIP coupon summary and a VIP table. VipList rows implement
 * MultiItemEntity, so a multi-type adapter from that library can pick each row's layout from
 * getItemType. The item type is set by the caller, not by the data that fills the row.
 */
package com.aldarel.gamebox.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Detail of one game.
 */
public class GameDetail {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String id;
        private String gamename;
        private String pic1;
        private String picheader;
        private String apkname;
        private String gametype1;
        private String gamesize;
        private String typeword;
        private String gamenotice;
        private String newgame;
        /**
         * scoreavg is a float that defaults to 0.0 when absent, while scorenumbertotal is a
         * String.
         */
        private float scoreavg;
        private String scorenumbertotal;
        private int commentsnum;
        private int dealnum;
        /**
         * An int that sits beside the videolists object, which is null when absent. A caller
         * should null-check videolists before reading its url or pic.
         */
        private int video;
        private VideolistsBean videolists;
        private List<PhotoBean> photo;
        private List<String> fuli;
        private String excerpt;
        private String box_content;
        private String company_name;
        /**
         * Its type is the nested CouponBean below, which hides
         * com.aldarel.gamebox.domain.CouponBean inside this class. The two share a name but are
         * different types with different fields.
         */
        private CouponBean coupons;
        private VipCoupons vip_coupons;
        private List<VipList> vipList;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPicheader() {
            return picheader;
        }

        public String getApkname() {
            return apkname;
        }

        public String getGametype1() {
            return gametype1;
        }

        public String getGamesize() {
            return gamesize;
        }

        public String getTypeword() {
            return typeword;
        }

        public String getGamenotice() {
            return gamenotice;
        }

        public String getNewgame() {
            return newgame;
        }

        public float getScoreavg() {
            return scoreavg;
        }

        public String getScorenumbertotal() {
            return scorenumbertotal;
        }

        public int getCommentsnum() {
            return commentsnum;
        }

        public int getDealnum() {
            return dealnum;
        }

        public int getVideo() {
            return video;
        }

        public VideolistsBean getVideolists() {
            return videolists;
        }

        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getBox_content() {
            return box_content;
        }

        public String getCompany_name() {
            return company_name;
        }

        public CouponBean getCoupons() {
            return coupons;
        }

        public VipCoupons getVip_coupons() {
            return vip_coupons;
        }

        public List<VipList> getVipList() {
            return vipList;
        }

        public static class VideolistsBean {
            private String url;
            private String pic;

            public String getUrl() {
                return url;
            }

            public String getPic() {
                return pic;
            }
        }

        public static class PhotoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * A coupon summary holding an int count and a String amount. It is not the domain-level
         * CouponBean.
         */
        public static class CouponBean {
            private int number;
            private String money;

            public int getNumber() {
                return number;
            }

            public String getMoney() {
                return money;
            }
        }

        /**
         * The VIP coupon summary: counts defaults to 0 and coupon_money is a String.
         */
        public static class VipCoupons {
            private int counts;
            private String coupon_money;

            public int getCounts() {
                return counts;
            }

            public String getCoupon_money() {
                return coupon_money;
            }
        }

        /**
         * A row of the VIP table, holding two strings read as item1 and item2.
         */
        public static class VipList implements MultiItemEntity {
            private String item1;
            private String item2;
            /**
             * Marked transient, so Java serialization skips it. It starts at 0 and changes only
             * through setItemType, so a caller must set it before an adapter reads it, or every
             * row gets type 0.
             */
            private transient int itemType;

            public String getItem1() {
                return item1;
            }

            public String getItem2() {
                return item2;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
