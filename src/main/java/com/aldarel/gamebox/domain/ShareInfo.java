/*
 * Carries four independent text fields through plain getters and setters. Nothing links or checks
 * them, so any of them may be null or empty until it is set.
 */
package com.aldarel.gamebox.domain;

/**
 * What the share sheet sends: title, description, link and image address.
 */
public class ShareInfo {
    private String title;
    private String describe;
    /**
     * url and imgUrl are kept as plain strings, with no parsing or format check.
     */
    private String url;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
