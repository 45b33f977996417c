/*
 * Sends requests to the backend through one shared OkHttp client and hands each result or error to
 * a ResultCallback on the main thread. getAsyn and postAsyn build a query or form request and go
 * through deliverJson; postEncrypt and pay build a gzipped, Encrypt-encoded JSON body with
 * encodedRequest and unpack the answer with readEncoded. parse turns answer text into the
 * callback's type, taken when the callback is built from its generic superclass, and sendSuccess
 * and sendFailure post to the main-thread Handler. A bad url fails at once without any network
 * call.
 */
package com.aldarel.gamebox.network;

import android.os.Handler;
import android.os.Looper;

import com.aldarel.gamebox.domain.ResultCode;
import com.aldarel.gamebox.util.Encrypt;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous requests to the backend. Form GET/POST answers are JSON, parsed with Gson into the
 * type the callback names (a bean or a List of beans; String gets the raw text). postEncrypt and
 * pay send the JSON body the way GetDataImpl does (gzip of Encrypt.encode) and read the answer
 * back the same way. Every answer and error is delivered on the main thread.
 */
public class OkHttpClientManager {

    /**
     * Content type sent with the encoded body; the body itself is gzip bytes.
     */
    private static final MediaType ENCODED = MediaType.parse("text/html");

    private static OkHttpClientManager instance;

    /**
     * One client serves every call, so connections and threads are shared; connect, read and write
     * timeouts are 15 seconds each.
     */
    private final OkHttpClient client;
    private final Handler delivery;
    private final Gson gson;

    private OkHttpClientManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // OkHttp calls back on its own threads, so every result and error is posted through this
        // main-looper Handler before reaching the callback.
        delivery = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    /**
     * Lazily created singleton; synchronized so two threads cannot build two instances.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public static void getAsyn(String url, ResultCallback<?> callback) {
        getAsyn(url, callback, null);
    }

    /**
     * GET with the params as the query string.
     */
    public static void getAsyn(String url, ResultCallback<?> callback, Map params) {
        OkHttpClientManager m = getInstance();
        // HttpUrl.parse returns null for text it cannot read, such as one without a scheme; that
        // case goes straight to onError with a null request.
        okhttp3.HttpUrl parsed = url == null ? null : okhttp3.HttpUrl.parse(url);
        if (parsed == null) {
            m.sendFailure(null, new IllegalArgumentException("bad url: " + url), callback);
            return;
        }
        okhttp3.HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            // Keys and values of the raw map become text through String.valueOf and null values
            // are skipped, so {page=2, uid=null} adds only page=2.
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    builder.addQueryParameter(String.valueOf(key), String.valueOf(value));
                }
            }
        }
        m.deliverJson(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public static void postAsyn(String url, ResultCallback<?> callback) {
        postAsyn(url, callback, null);
    }

    /**
     * POST with the params as an urlencoded form; null values are left out.
     */
    public static void postAsyn(String url, ResultCallback<?> callback, Map params) {
        OkHttpClientManager m = getInstance();
        // Same url check as getAsyn, but the request is then built from the original string.
        if (url == null || okhttp3.HttpUrl.parse(url) == null) {
            m.sendFailure(null, new IllegalArgumentException("bad url: " + url), callback);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    // FormBody urlencodes each name and value when the body is written.
                    form.add(String.valueOf(key), String.valueOf(value));
                }
            }
        }
        m.deliverJson(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /**
     * POST of the params as JSON in the encoded body; the answer is decoded and parsed with Gson.
     */
    public static void postEncrypt(String url, Map<String, Object> params, final ResultCallback<?> callback) {
        final OkHttpClientManager m = getInstance();
        // encodedRequest reports a bad url to the callback itself and returns null, so nothing is
        // sent.
        final Request request = m.encodedRequest(url, params, callback);
        if (request == null) {
            return;
        }
        m.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                m.sendFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // HTTP errors, decoding failures and Gson parse errors all end in onError, since
                // readEncoded throws on a non-2xx status.
                try {
                    String text = m.readEncoded(response);
                    m.sendSuccess(m.parse(text, callback), callback);
                } catch (Exception e) {
                    m.sendFailure(request, e, callback);
                }
            }
        });
    }

    /**
     * Places a pay order: the encoded POST of postEncrypt, with the answer read into a ResultCode
     * by parseAlipayJson (alipay) or parseWXJson (WeChat).
     */
    public static void pay(final boolean alipay, String url, Map<String, Object> params, final ResultCallback<ResultCode> callback) {
        final OkHttpClientManager m = getInstance();
        final Request request = m.encodedRequest(url, params, callback);
        if (request == null) {
            return;
        }
        m.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                m.sendFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Unlike postEncrypt, the decoded text is read as a JSONObject and not parsed
                    // with Gson, so the callback's type plays no part.
                    JSONObject jo = new JSONObject(m.readEncoded(response));
                    ResultCode result = new ResultCode();
                    if (alipay) {
                        result.parseAlipayJson(jo);
                    } else {
                        result.parseWXJson(jo);
                    }
                    m.sendSuccess(result, callback);
                } catch (Exception e) {
                    m.sendFailure(request, e, callback);
                }
            }
        });
    }

    private Request encodedRequest(String url, Map<String, Object> params, ResultCallback<?> callback) {
        if (url == null || okhttp3.HttpUrl.parse(url) == null) {
            sendFailure(null, new IllegalArgumentException("bad url: " + url), callback);
            return null;
        }
        // Gson writes the map as one JSON object; a null map gives the text null.
        String json = gson.toJson(params);
        // Layers are JSON text, then Encrypt.encode, then UTF-8 bytes, then gzip; readEncoded
        // removes them in reverse order.
        byte[] body = gzip(Encrypt.encode(json).getBytes(StandardCharsets.UTF_8));
        return new Request.Builder().url(url).post(RequestBody.create(ENCODED, body)).build();
    }

    private void deliverJson(final Request request, final ResultCallback<?> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so that an error status can carry
                    // the server's text in its message.
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + ": " + text);
                    }
                    sendSuccess(parse(text, callback), callback);
                } catch (Exception e) {
                    sendFailure(request, e, callback);
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // parse.
                    response.close();
                }
            }
        });
    }

    /**
     * Reads a gzip(Encrypt.encode(json)) answer back to the JSON text.
     */
    private String readEncoded(Response response) throws IOException {
        try {
            // A non-2xx status or missing body throws before any decoding is tried.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            String encoded = new String(gunzip(response.body().byteStream()), StandardCharsets.UTF_8);
            String text = Encrypt.decode(encoded);
            // A null from Encrypt.decode is treated as an unreadable answer and reported as an
            // error.
            if (text == null) {
                throw new IOException("answer not decodable");
            }
            return text;
        } finally {
            // The response is closed whether decoding succeeds or throws.
            response.close();
        }
    }

    private Object parse(String text, ResultCallback<?> callback) {
        // With no callback or a String type the raw text is returned; otherwise Gson builds the
        // callback's type, which comes out null for an empty text.
        if (callback == null || callback.mType == String.class) {
            return text;
        }
        return gson.fromJson(text, callback.mType);
    }

    private static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(out);
            gz.write(data);
            gz.close();
            return out.toByteArray();
        } catch (IOException e) {
            // Writing into an in-memory stream does not fail in practice, so the checked exception
            // is only wrapped.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] gunzip(InputStream in) throws IOException {
        GZIPInputStream gz = new GZIPInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies the unzipped bytes in 4096-byte chunks until read signals the end with -1.
        while ((n = gz.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        gz.close();
        return out.toByteArray();
    }

    private void sendFailure(final Request request, final Exception e, final ResultCallback<?> callback) {
        // A null callback means the result or error is simply dropped.
        if (callback == null) {
            return;
        }
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sendSuccess(final Object result, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        delivery.post(new Runnable() {
            @Override
            public void run() {
                // The raw callback accepts any object: pay passes a ResultCode, the other paths
                // pass what parse built for the callback's type.
                callback.onResponse(result);
            }
        });
    }

    /**
     * Answer handler. T is read from the subclass's type argument, e.g.
     * {@code new ResultCallback<List<Bean>>() {...}}.
     */
    public static abstract class ResultCallback<T> {

        final Type mType;

        public ResultCallback() {
            // Runs as part of the subclass's construction, so the target type is fixed when the
            // callback object is created.
            mType = getSuperclassTypeParameter(getClass());
        }

        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            // A callback from a non-generic or raw subclass falls back to String and so receives
            // the raw answer text.
            if (!(superclass instanceof ParameterizedType)) {
                return String.class;
            }
            // canonicalize turns the reflected type into Gson's own form, for example List<Bean>
            // for new ResultCallback<List<Bean>>() {...}.
            return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
