package com.aldarel.gamebox.myinterface;

import com.aldarel.gamebox.R;

/**
 * 动画效果意图
 *
 */
public interface AnimAction {

    /** 无动画 */
    int NO_ANIM = 0;
    /** 窗口缩放效果 */
    int SCALE = R.style.ScaleAnimStyle;
    /** 底部弹出效果 */
    int BOTTOM = R.style.BottomAnimStyle;
    /** 顶部弹出效果 */
    int TOP = R.style.TopAnimStyle;
    /** 左边弹出效果 */
    int LEFT = R.style.LeftAnimStyle;
    /** 右边弹出效果 */
    int RIGHT = R.style.RightAnimStyle;
    /** 冰淇凌动画效果 */
    int IOS = R.style.IOSAnimStyle;
    /** 吐司动画效果 */
    int TOAST = android.R.style.Animation_Toast;

     /** 默认动画效果 */
    int DEFAULT = SCALE;
     }
