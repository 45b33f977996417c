/*
 * Base for screens whose layout is inflated through data binding into mBinding. onCreate runs
 * initLayout, then the subclass's init, then installs a swipe-right-to-close gesture. initLayout
 * binds getLayoutId() and wires keyboard hiding and a Navigation bar when one is present. The
 * class also offers title-bar setup with status-bar styling and toast and Glide shortcuts. Its
 * callback form of startActivityForResult keeps one pending callback, matched by a random request
 * code.
 */
package com.aldarel.gamebox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.view.Navigation;

import java.util.Random;

public abstract class BaseDataBindingActivity<DB extends ViewDataBinding> extends BaseActivity {

    protected Activity mContext;
    protected String TAG;
    protected TextView tvTitle;
    protected ImageView ivBack;
    protected DB mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initActivity();
        setSlideExit();
    }

    /**
     * 初始化Activity
     */
    private void initActivity() {
        initLayout();
        init();
    }

    /**
     * 获取布局
     */
    private void initLayout() {
        // A layout id of 0 or less skips binding. In that case mBinding stays null and no content
        // view is set here, though init() still runs.
        if (getLayoutId() > 0) {
            mBinding = DataBindingUtil.setContentView(this, getLayoutId());
            initSoftKeyboard();
            // The Navigation bar is wired only when the bound layout contains a view with id
            // navigation. setFinish then receives this activity.
            if (mBinding.getRoot().findViewById(R.id.navigation) != null) {
                Navigation navigation = findViewById(R.id.navigation);
                navigation.setFinish(this);
            }
        }
    }

    /**
     * Subclasses return the data-binding layout to inflate. A value of 0 or less means no layout.
     */
    protected abstract int getLayoutId();

    @Override
    public void finish() {
        // Hides the keyboard before the normal finish, while the focused view still exists.
        hideSoftKeyboard();
        super.finish();
    }

    /**
     * 初始化软键盘
     */
    @Override
    protected void initSoftKeyboard() {
        // Tapping empty space in the content view hides the soft keyboard.
        getContentView().setOnClickListener(view -> hideSoftKeyboard());
    }

    /**
     * 隐藏软键盘
     */
    @Override
    protected void hideSoftKeyboard() {
        // The focused view supplies the window token. With no focused view, nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) BaseDataBindingActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 初始化标题栏,默认白底黑字
     */
    @Override
    protected void initTitle(String title) {
        // Expects navigation_title and iv_back in the layout. The back icon finishes the screen,
        // and the status bar gets the white, dark-font style.
        tvTitle = findViewById(R.id.navigation_title);
        tvTitle.setText(title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());
        immersion(true);
    }

    /**
     * 初始化标题栏
     */
    protected void initTitle(int title) {
        // Same as the String version but takes a string resource id.
        tvTitle = findViewById(R.id.navigation_title);
        tvTitle.setText(title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());
        immersion(true);
    }

    /**
     * 初始化标题栏
     */
    protected void initTitle(int title, boolean darkFont) {
        // Like initTitle(int) but lets the caller choose the status-bar font shade.
        tvTitle = findViewById(R.id.navigation_title);
        tvTitle.setText(title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());
        immersion(darkFont);
    }

    /**
     * 初始化标题栏
     */
    protected void initTitle(String title, boolean darkFont) {
        tvTitle = findViewById(R.id.navigation_title);
        tvTitle.setText(title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());
        immersion(darkFont);
    }

    /**
     * 打开新界面
     */
    protected void startActivity(Class<? extends android.app.Activity> cls) {
        // Builds an explicit Intent from mContext to the given class.
        startActivity(new Intent(mContext, cls));
    }

    /**
     * 打开新界面
     */
    protected void startActivityForResult(Class<? extends android.app.Activity> cls, int requestCode) {
        startActivityForResult(new Intent(mContext, cls), requestCode);
    }

    /**
     * 处理数据或UI
     */
    protected abstract void init();

    public void log(String log) {

    }

    /**
     * 短时显示Toast
     *
     * @param text text
     */
    protected void toast(CharSequence text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时显示Toast
     *
     * @param resId resource id
     */
    protected void toast(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载图片
     */
    protected void glide(String img, ImageView imageView) {
        Glide.with(mContext).load(img).into(imageView);
    }

    /**
     * 加载图片,使用给定的选项
     */
    protected void glide(String img, ImageView imageView, RequestOptions options) {
        Glide.with(mContext).load(img).apply(options).into(imageView);
    }

    /**
     * 打开界面并记录结果回调
     */
    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    /**
     * 打开界面并记录结果回调,已有回调时不打开
     */
    public void startActivityForResult(Intent intent, Bundle options, ActivityCallback callback) {
        // Only one callback can be pending. While one is set, further calls return without opening
        // anything.
        if (mActivityCallback == null) {
            mActivityCallback = callback;
            // nextInt(255) gives a code from 0 to 254, which onActivityResult matches on.
            mActivityRequestCode = new Random().nextInt(255);
            startActivityForResult(intent, mActivityRequestCode, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result goes to the callback only when a callback is pending and the request code
        // matches. Any other result goes to the normal handler.
        if (mActivityCallback != null && mActivityRequestCode == requestCode) {
            ActivityCallback callback = mActivityCallback;
            // The field is cleared before the call, so the callback can itself start another
            // activity for result.
            mActivityCallback = null;
            callback.onActivityResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private float x;
    private float y;

    /**
     * 设置滑动退出
     */
    private void setSlideExit() {
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers where the touch began. Only x is compared on release.
                        x = event.getX();
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release more than 150 px right of the press closes the screen, e.g.
                        // down at x=40 and up at x=200 gives 160.
                        if (event.getX() - x > 150) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the content view's own click handling still run.
                return false;
            }
        });
    }

    public interface ActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Code of the pending callback request. It is meaningful only while mActivityCallback is
     * non-null.
     */
    private int mActivityRequestCode;
    private ActivityCallback mActivityCallback;


    /**
     * Dark font also sets a white status bar. Light font sets no color.
     */
    protected void immersion(boolean darkFont) {
        if (darkFont) {
            ImmersionBar.with(this).statusBarColor(R.color.colorWhite).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        }
    }

    /**
     * 自定义颜色
     *
     * @param color    color
     * @param darkFont 是否字体要深色
     */
    protected void immersion(int color, boolean darkFont) {
        // Same as immersion(boolean) but with the caller's bar color and font shade.
        ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(darkFont).init();
    }

    protected String SUCCESS = "1";
}
