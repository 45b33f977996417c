/*
 * Fragment base that builds its layout once and defers `initView` and `initData` until the page is
 * first shown. `onCreateView` inflates the root view a single time and reuses it afterwards. A
 * call to `setUserVisibleHint` marks the fragment as pager-hosted, and from then on
 * `onActivityCreated` initializes it only while it is visible. Fragments never given a hint
 * initialize as soon as the activity is created. The `isLazyLoad` flag limits initialization to
 * once, and later visibility calls `onRestart` instead. It also offers status-bar margin helpers,
 * keyboard hiding, toasts and logging bound to the host activity.
 */
package com.aldarel.gamebox.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.aldarel.gamebox.ui.BaseActivity;

public abstract class BaseLazyLoadFragment<A extends BaseActivity> extends Fragment {

    /**
     * Set true by the first `setUserVisibleHint` call and never cleared; it switches
     * `onActivityCreated` to visibility-gated initialization.
     */
    private boolean isReplaceFragment ;
    private boolean isFragmentVisible ;
    /**
     * True once `initFragment` has run; it keeps initialization to a single call for the
     * fragment's lifetime.
     */
    private boolean isLazyLoad ;
    private A mActivity;
    protected View mRootView;
    protected String TAG;

    protected abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initData();

    protected final int SDK_PAY_FLAG = 1000;
    protected String SUCCESS = "1";//0失败 1成功
    /**
     * Hook called each time a pager shows the fragment again after its lazy initialization; it
     * does nothing by default.
     */
    protected void onRestart(){

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must be of type `A`; otherwise this unchecked cast fails when the
        // fragment is attached.
        mActivity = (A) requireActivity();
    }

    protected boolean isLazyLoad(){
        return isLazyLoad;
    }

    public A getAttachActivity(){
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //找到需要显示的视图,防止重复加载
        if (mRootView==null && getLayoutId() > 0){
            // Inflated with a null parent; the view is kept across view recreation, so `initView`
            // bindings stay valid.
            mRootView = inflater.inflate(getLayoutId(), null);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if(parent!=null){
            // A reused root view may still be attached to the container from an earlier
            // `onCreateView`, and Android forbids adding a view that already has a parent.
            parent.removeView(mRootView);
        }
        return  mRootView;
    }

    @Override
    public View getView() {
        // Returns the retained root view, so callers get the same instance that `findViewById`
        // below searches.
        return mRootView;
    }

    protected void initLazyLoad(){
        if (!isLazyLoad){
            isLazyLoad = true;
            initFragment();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a visibility hint came before this callback, only a visible page initializes here; a
        // hidden page waits for `setUserVisibleHint(true)`.
        if(isReplaceFragment){
            if(isFragmentVisible){
                initLazyLoad();
            }
        }else{
            initLazyLoad();
        }
    }
    protected void initFragment(){
        initView();
        initData();
    }
    /**
     * fragment总会去调用此方法,进而调用initFragment()让它初始化,但是viewpage中第一个Fragment可以进入,后面的Fragment不能进
     * 所以还要判断Fragment是否初始化过,否则报错
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isReplaceFragment = true;
        isFragmentVisible = isVisibleToUser;
        // A hint can arrive before `onCreateView`; with no root view yet, nothing runs here and
        // `onActivityCreated` handles the first initialization.
        if (isVisibleToUser && mRootView!=null){
            if (!isLazyLoad){
                initLazyLoad();
            }else{
                //懒加载初始化过了，告诉fragment显示了
                onRestart();
            }
        }
    }
    protected <V extends View> V findViewById(int id){
        return mRootView.findViewById(id);
    }

    protected void setViewFitsSystemWindowsF(View view){
        view.getParent();
        // The cast requires the view's parent to be a FrameLayout; the L, R and C variants below
        // do the same for LinearLayout, RelativeLayout and ConstraintLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = getAttachActivity().getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }
    protected void setViewFitsSystemWindowsL(View view){
        view.getParent();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = getAttachActivity().getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }
    protected void setViewFitsSystemWindowsR(View view){
        view.getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = getAttachActivity().getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }
    protected void setViewFitsSystemWindowsC(View view) {
        view.getParent();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Unlike the three variants above, which replace the top margin, this one adds the status
        // bar height to the margin already set.
        layoutParams.topMargin += getAttachActivity().getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }

    // 隐藏软键盘
    protected void hideSoftKeyboard() {
        View currentFocus = getAttachActivity().getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getAttachActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    protected void toast(String s) {
        Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
    }

    protected void log(String log) {
        // The tag is the simple class name of the concrete fragment with a fixed prefix, logged at
        // error level.
        Log.e("Wancms_" + getClass().getSimpleName(), log);
    }

}
