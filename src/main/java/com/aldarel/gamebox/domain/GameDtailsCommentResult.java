/*
 * Holds one answer for a game's comment page as nested beans. The top level carries a and a CBean,
 * and the CBean groups three parts: a page of comments, a list of guide links and the game's score
 * counts. Callers walk down from getC() to the part they need. Any level reads null when it was
 * never filled, so each step needs its own null check. Only ListsBean can change after filling,
 * through setGood and setIsgood, which lets a caller update those two values in place.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Comment page of a game: score summary, guides and one page of comments.
 */
public class GameDtailsCommentResult {
    /**
     * Kept as a String, so a caller comparing it with a number must parse it first; it reads null
     * when unset.
     */
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    /**
     * Groups the three parts of the answer; each getter here returns null if its part was never
     * filled.
     */
    public static class CBean {
        private CommentsBean comments;
        private DatanewsBean datanews;
        private GameBean game;

        public CommentsBean getComments() {
            return comments;
        }

        public DatanewsBean getDatanews() {
            return datanews;
        }

        public GameBean getGame() {
            return game;
        }

        /**
         * now_page and total_page are plain ints, so a missing value reads as 0. With now_page 3
         * and total_page 3 there is no further page.
         */
        public static class CommentsBean {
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

            /**
             * One comment. good and isgood are the only fields with setters, so they can change
             * after the object is filled while every other field stays as received.
             */
            public static class ListsBean {
                private String id;
                private String avatar;
                private String full_name;
                private String content;
                private String createtime;
                /**
                 * comment_level, gamescore, good, isgood and number_reply are ints and read 0 when
                 * absent, while goldcoin is a String and reads null.
                 */
                private int comment_level;
                private int gamescore;
                private String goldcoin;
                private int good;
                private int isgood;
                private int number_reply;
                private String huiyuanpic;
                private String vippic;
                /**
                 * pic and listscomments are lists that may be null or empty, so check both before
                 * indexing; dataflag may likewise be null.
                 */
                private DataflagBean dataflag;
                private List<PicBean> pic;
                private List<ListscommentsBean> listscomments;

                public String getId() {
                    return id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getFull_name() {
                    return full_name;
                }

                public String getContent() {
                    return content;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public int getComment_level() {
                    return comment_level;
                }

                public int getGamescore() {
                    return gamescore;
                }

                public String getGoldcoin() {
                    return goldcoin;
                }

                public int getGood() {
                    return good;
                }

                /**
                 * Writing good here changes only this object; nothing in this class sends the
                 * change anywhere.
                 */
                public void setGood(int good) {
                    this.good = good;
                }

                public int getIsgood() {
                    return isgood;
                }

                public void setIsgood(int isgood) {
                    this.isgood = isgood;
                }

                public int getNumber_reply() {
                    return number_reply;
                }

                public String getHuiyuanpic() {
                    return huiyuanpic;
                }

                public String getVippic() {
                    return vippic;
                }

                public DataflagBean getDataflag() {
                    return dataflag;
                }

                public List<PicBean> getPic() {
                    return pic;
                }

                public List<ListscommentsBean> getListscomments() {
                    return listscomments;
                }

                /**
                 * Four String values fz, pl, qd and th; each reads null if unset.
                 */
                public static class DataflagBean {
                    private String fz;
                    private String pl;
                    private String qd;
                    private String th;

                    public String getFz() {
                        return fz;
                    }

                    public String getPl() {
                        return pl;
                    }

                    public String getQd() {
                        return qd;
                    }

                    public String getTh() {
                        return th;
                    }
                }

                /**
                 * width and height come as Strings, so a caller must parse them before using them
                 * as sizes, e.g. "320" to 320. A non-numeric value would make Integer.parseInt
                 * throw.
                 */
                public static class PicBean {
                    private String url;
                    private String width;
                    private String height;

                    public String getUrl() {
                        return url;
                    }

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }

                /**
                 * One reply under a comment, holding only the author's full_name and the content.
                 */
                public static class ListscommentsBean {
                    private String full_name;
                    private String content;

                    public String getFull_name() {
                        return full_name;
                    }

                    public String getContent() {
                        return content;
                    }
                }
            }
        }

        /**
         * Wraps the list gl of guide entries, each a post_title and an openurl; gl reads null when
         * unset.
         */
        public static class DatanewsBean {
            private List<GlBean> gl;

            public List<GlBean> getGl() {
                return gl;
            }

            public static class GlBean {
                private String post_title;
                private String openurl;

                public String getPost_title() {
                    return post_title;
                }

                public String getOpenurl() {
                    return openurl;
                }
            }
        }

        /**
         * scoreavg is a float, and scorenumber1 to scorenumber5 are five separate ints. A total
         * must be summed by hand, e.g. 4+1+0+2+3 = 10. All of them read 0 when unset.
         */
        public static class GameBean {
            private float scoreavg;
            private int scorenumber1;
            private int scorenumber2;
            private int scorenumber3;
            private int scorenumber4;
            private int scorenumber5;

            public float getScoreavg() {
                return scoreavg;
            }

            public int getScorenumber1() {
                return scorenumber1;
            }

            public int getScorenumber2() {
                return scorenumber2;
            }

            public int getScorenumber3() {
                return scorenumber3;
            }

            public int getScorenumber4() {
                return scorenumber4;
            }

            public int getScorenumber5() {
                return scorenumber5;
            }
        }
    }
}
