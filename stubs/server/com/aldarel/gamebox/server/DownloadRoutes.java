// Part of the backend stand-in (stubs/server): game download endpoints: the download address and the game package itself.
package com.aldarel.gamebox.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * one/game gives a game's download address, "apk/ID.apk" on this server. The package is made of
 * apk_size bytes (discover.json) and is sent in small timed chunks on a thread of its own, so a
 * download runs long enough to be paused, and a Range header resumes it; a game whose apk_size is
 * 0 has an address but no file (404).
 */
class DownloadRoutes {

    private static final Pattern APK = Pattern.compile("^/+(?:cdcloud2/+)?apk/(\\d+)\\.apk$");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");
    private static final int CHUNK = 16 * 1024;
    private static final long CHUNK_MS = 40;

    static void register() {
        BoxServer.ROUTES.put("one/game", DownloadRoutes::address);
    }

    /** The address of gid's package; a below 0 when the game has none (not out yet, or played on the web). */
    private static JsonObject address(BoxServer.Req r) {
        JsonObject g = DiscoverRoutes.game(r.get("gid"));
        if (g == null) {
            return code("-1", "游戏不存在");
        }
        if (!g.has("apk_size") || g.get("h5").getAsInt() == 1) {
            return code("-2", "该游戏暂无安装包");
        }
        return BoxServer.ok("成功", BoxServer.url("apk/" + g.get("id").getAsString() + ".apk"));
    }

    private static JsonObject code(String a, String message) {
        JsonObject o = BoxServer.fail(message);
        o.addProperty("a", a);
        return o;
    }

    /**
     * Takes a request for a package ("apk/ID.apk") and answers it on a thread of its own; false for
     * any other request.
     */
    static boolean serve(HttpExchange ex) {
        Matcher m = APK.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            return false;
        }
        JsonObject g = DiscoverRoutes.game(m.group(1));
        int size = g == null || !g.has("apk_size") ? 0 : g.get("apk_size").getAsInt();
        Thread t = new Thread(() -> send(ex, Integer.parseInt(m.group(1)), size), "box-apk");
        t.setDaemon(true);
        t.start();
        return true;
    }

    private static void send(HttpExchange ex, int gid, int size) {
        try (OutputStream out = ex.getResponseBody()) {
            if (size == 0) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : RANGE.matcher(range);
            int from = m != null && m.find() ? Math.min(size, Integer.parseInt(m.group(1))) : 0;
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            if (from > 0) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
            }
            ex.sendResponseHeaders(from > 0 ? 206 : 200, size - from);
            byte[] chunk = new byte[CHUNK];
            for (int pos = from; pos < size; pos += CHUNK) {
                int n = Math.min(CHUNK, size - pos);
                for (int i = 0; i < n; i++) {
                    chunk[i] = content(gid, pos + i);
                }
                out.write(chunk, 0, n);
                out.flush();
                Thread.sleep(CHUNK_MS);
            }
        } catch (IOException | InterruptedException e) {
            // the app paused or removed the download: it closed the connection
        } finally {
            ex.close();
        }
    }

    /** Byte number pos of gid's package: the same bytes on every request, so a resumed file is whole. */
    static byte content(int gid, int pos) {
        return (byte) (pos * 31 + gid);
    }
}
