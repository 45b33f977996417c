/*
 * Base activity that subclasses fill in through `getLayoutId` and `initView`. `onCreate` stores
 * `mContext`, then sets the layout and the tap-to-hide-keyboard hook, then calls `initView`, and
 * last adds a swipe-right-to-finish touch listener on the content view. Because `setContentView`
 * runs before `initView`, subclasses can look up views there. It also offers helpers for the title
 * bar, status bar styling, toasts and Glide image loading. A callback-based
 * `startActivityForResult` keeps one pending request at a time, using `mActivityCallback` and
 * `mActivityRequestCode`.
 */
package com.aldarel.gamebox.ui.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;

import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity{

    /**
     * Holds the single pending result callback and the request code it waits for; the callback is
     * cleared once that result arrives.
     */
    private ActivityCallback mActivityCallback;
    private int mActivityRequestCode;

    protected String TAG;
    protected Activity mContext;

    protected String SUCCESS = "1";

    protected TextView tvTitle;
    protected ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // `mContext` is assigned before `initActivity`, so `initView` and helpers that use
        // `mContext` (toast, glide, immersion) work from the start.
        mContext = this;

        initActivity();

        setSlideExit();

    }

    private void initActivity(){
        initLayout();
        initView();
    }

    private void initLayout() {
        // A subclass that returns 0 or less gets no content view from here and no
        // tap-to-hide-keyboard hook.
        if(getLayoutId() > 0){
            setContentView(getLayoutId());
            initSoftKeyboard();
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before `super.finish()`, while the focused view and its window
        // token still exist.
        hideSoftKeyboard();
        super.finish();
    }

    protected abstract int getLayoutId();
    protected abstract void initView();

    protected void initSoftKeyboard(){
        // Tapping empty content area hides the keyboard. The swipe listener returns false, so
        // these clicks still arrive.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
            }
        });
    }

    private void hideSoftKeyboard() {
        // The keyboard is closed through the focused view's window token; with nothing focused
        // there is nothing to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Sets the title text and makes the back control finish the activity, then applies the white
     * status bar with dark font.
     */
    protected void initTitle(String title) {
        tvTitle = findViewById(R.id.navigation_title);
        tvTitle.setText(title);
        ivBack = findViewById(R.id.tv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        immersion(true);
    }

    /**
     * Same as the string version, but the title is a string resource id.
     */
    protected void initTitle(int title) {
        tvTitle = findViewById(R.id.navigation_title);
        tvTitle.setText(title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        immersion(true);
    }

    /**
     * `whiteFont` is passed to `immersion` to choose the status bar style.
     */
    protected void initTitle(int title,boolean whiteFont) {
        tvTitle = findViewById(R.id.navigation_title);
        tvTitle.setText(title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        immersion(whiteFont);
    }

    protected void initTitle(String title,boolean whiteFont) {
        tvTitle = findViewById(R.id.navigation_title);
        tvTitle.setText(title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        immersion(whiteFont);
    }

    protected void startActivity(Class<? extends Activity> activity){
        startActivity(new Intent(mContext , activity));
    }

    /**
     * The second argument is used as the request code.
     */
    protected void startActivityForResult(Class<? extends Activity> activity,int resultCode){
        startActivityForResult(new Intent(mContext , activity),resultCode);
    }

    protected void toast(CharSequence text){
        Toast.makeText(mContext,text,Toast.LENGTH_SHORT).show();
    }

    protected void toast(int text){
        Toast.makeText(mContext,text,Toast.LENGTH_SHORT).show();
    }

    //typeWhite true白色底黑色字
    protected void immersion(boolean typeWhite){
        // True gives a white status bar with dark icons. False only turns dark font off and leaves
        // the bar color to ImmersionBar.
        if(typeWhite){
            ImmersionBar.with(mContext).statusBarColor(R.color.colorWhite).statusBarDarkFont(true).init();
        }else{
            ImmersionBar.with(mContext).statusBarDarkFont(false).init();
        }
    }

    protected void glide(String imgUrl,ImageView iv){
        Glide.with(mContext).load(imgUrl).into(iv);
    }

    protected void glide(String imgUrl,ImageView iv,RequestOptions options){
        Glide.with(mContext).load(imgUrl).apply(options).into(iv);
    }

    public void Log(String msg){
    }

    public interface ActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    /**
     * Starts only when no callback is pending, so a second call made before the first result
     * arrives is dropped without starting anything. The request code is random in 0..254.
     */
    public void startActivityForResult(Intent intent, Bundle options, ActivityCallback callback) {
        if (mActivityCallback == null) {
            mActivityCallback = callback;
            mActivityRequestCode = new Random().nextInt(255);
            super.startActivityForResult(intent, mActivityRequestCode, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a pending callback and a matching request code are needed; other results go only to
        // `super`.
        if (mActivityCallback != null && requestCode == mActivityRequestCode) {
            ActivityCallback callback = mActivityCallback;
            // The field is cleared before the call, so the callback can start another request from
            // inside itself.
            mActivityCallback = null;
            callback.onActivityResult(resultCode, data);
        }
    }

    /**
     * Touch-down coordinates, kept for the swipe check on touch-up.
     */
    private float x;
    private float y;

    @SuppressLint("ClickableViewAccessibility")
    private void setSlideExit(){
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Measured in the content view's pixels. A touch down at x=100 and up at
                        // x=260 moves 160, which is more than 150, so the activity finishes;
                        // leftward or shorter moves do nothing.
                        if(event.getX()-x > 150){
                            finish();
                        }
                        break;
                }
                // Returning false lets the content view's own click handling still run.
                return false;
            }
        });
    }

    /**
     * False uses GONE, so the view also gives up its layout space.
     */
    public void setVisibility(View view, boolean visibility){
        if(visibility){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    public void changeVisibility(View view){
        // Only VISIBLE counts as shown, so an INVISIBLE view is switched to VISIBLE.
        if(view.getVisibility() == View.VISIBLE){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }

}
