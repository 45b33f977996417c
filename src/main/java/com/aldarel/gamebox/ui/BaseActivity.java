package com.aldarel.gamebox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldarel.gamebox.R;

/**
 * Base of the app's screens. It is no template: every subclass sets its own content view and
 * builds its own views in onCreate (many keep private initView/initData methods, so this class
 * declares none). It only offers the shared context field, the title bar and keyboard helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Game edition of BT games, as the server numbers editions. */
    protected final String BT = "0";

    /**
     * Set to this screen before the subclass's onCreate body runs; some subclasses assign it again.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate, so a subclass can use context from the start of its own
        // onCreate body.
        context = this;
    }

    /**
     * Title bar of a plain screen: navigation_title shows the title and tv_back closes the screen.
     * Either view may be missing from the layout, then it is skipped.
     */
    protected void initTitle(String title) {
        initTitle(R.id.navigation_title, R.id.tv_back, title);
    }

    /**
     * Title bar with the ids given by the caller.
     */
    protected void initTitle(int titleId, int backId, String title) {
        View titleView = findViewById(titleId);
        // The instanceof check also skips a title view that is missing or is not a TextView.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
        View back = findViewById(backId);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * A tap on an empty part of the content hides the keyboard.
     */
    protected void initSoftKeyboard() {
        // Only taps that reach the content view itself hide the keyboard. Child views that handle
        // clicks keep their taps.
        getContentView().setOnClickListener(v -> hideSoftKeyboard());
    }

    /**
     * Hides the keyboard of the focused view, if any.
     */
    protected void hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Height of the status bar in pixels, 0 when the system gives none. Fragments use it to push
     * their title bars below a transparent status bar.
     */
    public int getStatusBarHeight() {
        // Looked up by name because android.R.dimen has no public status_bar_height. getIdentifier
        // gives 0 when it is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 打开新界面
     */
    protected void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }
}
