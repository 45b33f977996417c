package com.aldarel.gamebox.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * Builds the Apache HttpClient that GetDataImpl posts its encoded requests with.
 */
public class NewHttpsClient {

    /**
     * The timeout is in milliseconds.
     */
    private static final int TIMEOUT = 15000;

    /**
     * A new client for each request, with 15 s connect and read timeouts.
     */
    public static HttpClient getHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        // CONNECTION_TIMEOUT bounds opening the connection. SO_TIMEOUT bounds each wait for
        // incoming data, not the whole response.
        params.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT);
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT);
        return client;
    }
}
