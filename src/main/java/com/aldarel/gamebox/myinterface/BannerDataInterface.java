/*
 * Read access to a banner item's URL and game id, both as strings.
 */
package com.aldarel.gamebox.myinterface;

public interface BannerDataInterface {
    String getUrlContent();
    String getGameIdContent();
}
