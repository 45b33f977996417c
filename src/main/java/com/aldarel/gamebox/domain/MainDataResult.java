/*
 * Holds the whole home page answer in one object. Five game lists share the GameListBean shape.
 * Beside them sit videos, collections, one activity, category names, a banner and invited_pic.
 * Each section has its own getter and reads null when its part was not filled, so sections can be
 * drawn independently. The game lists nest rows inside a list, so a caller walks games, then a
 * row, then a GameBean.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Home page sections: game lists, collections, videos, activity and banners.
 */
public class MainDataResult {
    /**
     * newgame, homegamelists, day, dzb and getrecommendation all use GameListBean, so one routine
     * can draw any of them.
     */
    private GameListBean newgame;
    private GameListBean homegamelists;
    private GameListBean day;
    private GameListBean dzb;
    private GameListBean getrecommendation;
    /**
     * videolist, heji and gamestypesall are lists, while app_huodong and butie are single objects;
     * all read null when unset.
     */
    private List<VideolistBean> videolist;
    private List<HejiBean> heji;
    private AppHuodongBean app_huodong;
    private List<GamestypesallBean> gamestypesall;
    private ButieBean butie;
    /**
     * invited_pic is a plain String, not a nested bean.
     */
    private String invited_pic;

    public GameListBean getNewgame() {
        return newgame;
    }

    public GameListBean getHomegamelists() {
        return homegamelists;
    }

    public GameListBean getDay() {
        return day;
    }

    public GameListBean getDzb() {
        return dzb;
    }

    public GameListBean getGetrecommendation() {
        return getrecommendation;
    }

    public List<VideolistBean> getVideolist() {
        return videolist;
    }

    public List<HejiBean> getHeji() {
        return heji;
    }

    public AppHuodongBean getApp_huodong() {
        return app_huodong;
    }

    public List<GamestypesallBean> getGamestypesall() {
        return gamestypesall;
    }

    public ButieBean getButie() {
        return butie;
    }

    public String getInvited_pic() {
        return invited_pic;
    }

    /**
     * games is a list of lists. If games holds two rows of 3 and 4 entries, games.get(1).get(3) is
     * the last game. compilation supplies the section's post_title.
     */
    public static class GameListBean {
        private List<List<GameBean>> games;
        private Compilation compilation;

        public List<List<GameBean>> getGames() {
            return games;
        }

        public Compilation getCompilation() {
            return compilation;
        }
    }

    public static class Compilation {
        private String post_title;

        public String getPost_title() {
            return post_title;
        }
    }

    /**
     * scoreavg is a String here, unlike the float in GameDtailsCommentResult's GameBean, so it
     * must be parsed before any arithmetic.
     */
    public static class GameBean {
        private String id;
        private String gamename;
        private String pic1;
        private String typeword;
        private String gametype;
        private String scoreavg;
        /**
         * fuli is a list of Strings that may be null or empty.
         */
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

        public String getTypeword() {
            return typeword;
        }

        public String getGametype() {
            return gametype;
        }

        public String getScoreavg() {
            return scoreavg;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }

    /**
     * One video entry; gameid, url and video_pic are all Strings and read null when unset.
     */
    public static class VideolistBean {
        private String gameid;
        private String gameicon;
        private String gamename;
        private String gametype;
        private String url;
        private String video_pic;

        public String getGameid() {
            return gameid;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGametype() {
            return gametype;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_pic() {
            return video_pic;
        }
    }

    /**
     * One collection entry with id, post_title, pic1 and abstracttitle as Strings.
     */
    public static class HejiBean {
        private String id;
        private String post_title;
        private String pic1;
        private String abstracttitle;

        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPic1() {
            return pic1;
        }

        public String getAbstracttitle() {
            return abstracttitle;
        }
    }

    /**
     * A single activity rather than a list; any of its four Strings may be null.
     */
    public static class AppHuodongBean {
        private String id;
        private String post_title;
        private String post_excerpt;
        private String pic1;

        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public String getPic1() {
            return pic1;
        }
    }

    public static class GamestypesallBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Banner with a picture pic1 and a url; both are Strings.
     */
    public static class ButieBean {
        private String pic1;
        private String url;

        public String getPic1() {
            return pic1;
        }

        public String getUrl() {
            return url;
        }
    }
}
