// Part of the backend stand-in (stubs/server): video endpoints (the short-video feed and its comments).
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The video feed (video/index), paged by the feed's own "page" parameter, each video with its
 * game from data.json and its danmaku lines.
 */
class VideoRoutes {

    private static JsonObject data;

    static void register() {
        data = BoxServer.json("video.json");
        BoxServer.ROUTES.put("video/index", VideoRoutes::videos);
    }

    /** One page of videos; the feed sends its page number as "page", not "pagecode". */
    private static JsonObject videos(BoxServer.Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject game = game(v.get("gameid").getAsString());
            JsonObject o = new JsonObject();
            o.add("gameid", v.get("gameid"));
            o.add("gamename", game.get("gamename"));
            o.add("description", v.get("description"));
            o.addProperty("url", BoxServer.url("static/video" + v.get("id").getAsString() + ".mp4"));
            o.addProperty("video_pic", BoxServer.url(game.get("pic1").getAsString()));
            o.addProperty("share_page", BoxServer.url("static/share" + v.get("id").getAsString() + ".html"));
            o.add("comments", v.get("comments"));
            all.add(o);
        }
        r.p.put("pagecode", r.get("page"));
        return BoxServer.ok("成功", BoxServer.page(all, r));
    }

    private static JsonObject game(String id) {
        for (JsonElement e : BoxServer.data.getAsJsonArray("games")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("video.json names an unknown game " + id);
    }
}
