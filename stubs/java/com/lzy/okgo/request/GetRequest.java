// Stand-in for OkGo (no registry serves it): a GET request for one url, turned into an OkHttp request when a download runs.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request for this url, starting at byte {@code from} when it is above zero. */
    public Request generateRequest(long from) {
        Request.Builder builder = new Request.Builder().url(url);
        if (from > 0) {
            builder.header("Range", "bytes=" + from + "-");
        }
        return builder.build();
    }
}
