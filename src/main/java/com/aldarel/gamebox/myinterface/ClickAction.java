/*
 * Lets an implementer register itself as click listener for many view ids in one call; each id
 * must resolve through findViewById, or setOnClickListener throws NullPointerException.
 */
package com.aldarel.gamebox.myinterface;

import android.view.View;

import androidx.annotation.IdRes;

public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(int id);

    /**
     * 设置点击监听
     *点击监听的触发之后默认会调用onClick(View v)方法
     */
    default void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * View.OnClickListener
     */
    @Override
    default void onClick(View v) {}
}
