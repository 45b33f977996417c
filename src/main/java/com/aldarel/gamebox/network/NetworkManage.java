package com.aldarel.gamebox.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain blocking GET for third-party addresses (the QQ unionid lookup). Call it off the main
 * thread.
 */
public class NetworkManage {

    private static NetworkManage instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private NetworkManage() {
    }

    /**
     * Synchronized so that two threads cannot each build their own client.
     */
    public static synchronized NetworkManage getInstance() {
        if (instance == null) {
            instance = new NetworkManage();
        }
        return instance;
    }

    /**
     * Returns the response body as text; a status other than 2xx throws.
     */
    public String doGetHttpResponse(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response and its body on return and on throw.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // A missing body gives "" rather than null.
            return response.body() == null ? "" : response.body().string();
        }
    }
}
