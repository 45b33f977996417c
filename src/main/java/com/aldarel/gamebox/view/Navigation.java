package com.aldarel.gamebox.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldarel.gamebox.R;

/**
 * Title bar of the data-binding screens: a back arrow on the left, the title in the middle and an
 * optional link on the right ("more"). The title may come from android:text in the layout or from
 * {@link #setTitle(String)}; the right-hand text from android:hint, shown once a listener is set.
 * The title and back views carry the ids navigation_title and iv_back, which
 * BaseDataBindingActivity.initTitle looks up.
 */
public class Navigation extends RelativeLayout {

    /**
     * RelativeLayout ignores android:text and android:hint, so they are read here from the
     * attribute set.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ImageView mBack;
    private final TextView mTitle;
    private final TextView mMore;

    public Navigation(Context context) {
        this(context, null);
    }

    public Navigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        // Painted white only when the layout gave no background of its own.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        mBack = new ImageView(context);
        // Screens find the arrow and the title by these ids, so changing them breaks that lookup.
        mBack.setId(R.id.iv_back);
        mBack.setImageResource(R.mipmap.back);
        mBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mBack.setPadding(dp(12), dp(12), dp(12), dp(12));
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBack, backParams);

        mTitle = new TextView(context);
        mTitle.setId(R.id.navigation_title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(ContextCompat.getColor(context, R.color.color_text_1));
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mMore = new TextView(context);
        mMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMore.setTextColor(ContextCompat.getColor(context, R.color.color_text_2));
        mMore.setPadding(dp(12), dp(12), dp(12), dp(12));
        // Stays hidden until setMoreClickListener is called.
        mMore.setVisibility(GONE);
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreParams.addRule(ALIGN_PARENT_END);
        moreParams.addRule(CENTER_VERTICAL);
        addView(mMore, moreParams);

        if (attrs != null) {
            mTitle.setText(readText(context, attrs, "text"));
            mMore.setText(readText(context, attrs, "hint"));
        }
    }

    private static CharSequence readText(Context context, AttributeSet attrs, String name) {
        // A resource reference wins over a literal value. When neither is given, the result is "".
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (resId != 0) {
            return context.getText(resId);
        }
        String value = attrs.getAttributeValue(ANDROID_NS, name);
        return value == null ? "" : value;
    }

    /**
     * The back arrow closes this screen.
     */
    public void setFinish(Activity activity) {
        // The view puts no listener on the arrow itself.
        mBack.setOnClickListener(v -> activity.finish());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows the right-hand link and runs the listener when it is tapped.
     */
    public void setMoreClickListener(View.OnClickListener listener) {
        // Text from android:hint is kept; "更多" only fills an empty one.
        if (mMore.getText().length() == 0) {
            mMore.setText("更多");
        }
        mMore.setVisibility(VISIBLE);
        mMore.setOnClickListener(listener);
    }

    private int dp(int value) {
        // dp(48) at density 2.0 is 96 px. The cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
