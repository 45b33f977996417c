package com.aldarel.gamebox.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar and picks dark or light icons for it.
 */
public class StatusBarUtil {

    /**
     * @param darkFont dark icons and text (for a light bar) when true, light ones when false
     * @param colorRes colour resource of the bar, e.g. R.color.transparent
     */
    public static void setStatusBarMode(Activity activity, boolean darkFont, int colorRes) {
        Window window = activity.getWindow();
        // The bar colour only shows when the translucent flag is off and the window draws system
        // bar backgrounds; both steps precede setting it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // The light-status-bar flag exists from API 23. Below that, the icons stay light whatever
        // darkFont says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // The current flags are read and only this bit is changed, so other system UI flags
            // are kept.
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
