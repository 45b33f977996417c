/*
 * Lets any implementer that supplies getContext() reach resources and start activities without
 * holding a Context itself. Each default method calls getContext() again, so it must return a
 * usable Context at every call. The class-based startActivity builds an Intent and passes it
 * through startActivity(Intent), where the task flag is decided.
 */
package com.aldarel.gamebox.myinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 上下文意图
 * Context的子类有Activity，Application，Service，getContext()方法可以获取当前索引的Context,
 * 获取Context的原因是因为系统的很多操作都需要Context的支持，例如开启一个Activity之类的，
 * 只要实现了getContext()，就可以使用这里的默认方法
 */
public interface ContextAction {

    /**
     * Source for every default method here; if it returns null, each helper throws
     * NullPointerException.
     */
    Context getContext();

    /**
     * 获取资源管理器
     */
    default Resources getResources() {
        return getContext().getResources();
    }
    /**
     * 获取一个String
     */
    default String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }
    /**
     * 获取String，并可格式化
     * 例如textView中有一个string资源:
     * <string name="hello_world">Hello world! %1$d</string>
     * 格式化代码:
     * textView.setText(getString(R.string.hello_world, i));
     * 效果:
     * <string name="hello_world">Hello world! 7</string>
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }
    /**
     * 获取一个Drawable
     */
    default Drawable getDrawable(@DrawableRes int id) {
        // ContextCompat uses the theme-aware lookup on newer platforms, so drawables resolve
        // against the theme of getContext().
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 获取颜色
     */
    default int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 开启一个activity
     */
    default void startActivity(Class<? extends Activity> clazz){                               //<? extends Activity>是指Activity的子类
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 开启Activity
     */
    default void startActivity(Intent intent) {
        // 如果非 Activity 的 context 需要加此标记才能启动 Activity
        if (!(getContext() instanceof Activity)) {
            // This changes the caller's Intent, so the flag stays set if the Intent is reused;
            // without it, the platform rejects an activity start from an Application or Service
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /**
     * 获取系统管理器
     */
    default <S> S getSystemService(Class<S> service){
        // Returns null when the platform has no service for the given class.
        return ContextCompat.getSystemService(getContext(), service);
    }
}
