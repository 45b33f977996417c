/*
 * Read access to a recommended game's image URL, id, name and welfare text.
 */
package com.aldarel.gamebox.myinterface;

public interface RecommendGameInterface {
    String getImageUrlContent();
    String getGameIdContent();
    String getGameNameContent();
    String getWelfareContent();
}
