package com.aldarel.gamebox.ui.video;

import android.view.View;

/**
 * 描述：ViewPager视图接口
 */
interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete(View rootView);

    /**
     * 释放视图
     *
     * @param isNext   是否下一页
     * @param position 视图索引
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 选中视图
     *
     * @param position 视图索引
     * @param isBottom 是不是底部
     */
    void onPageSelected(int position, boolean isBottom, View view);

}
