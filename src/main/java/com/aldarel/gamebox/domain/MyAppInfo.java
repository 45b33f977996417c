package com.aldarel.gamebox.domain;

import android.graphics.drawable.Drawable;

/**
 * A downloaded game's package as the download list shows it.
 */
public class MyAppInfo {
    /**
     * image is a Drawable object, not a picture URL like the other beans; appName and gameName are
     * kept as two separate names.
     */
    private Drawable image;
    private String appName;
    private String gameName;

    public Drawable getImage() {
        return image;
    }

    public String getAppName() {
        return appName;
    }

    public String getGameName() {
        return gameName;
    }
}
