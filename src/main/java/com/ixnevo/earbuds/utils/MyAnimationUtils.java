/*
 * Loads the rotate animation resource and forces a linear interpolator on it, so the spin keeps a
 * constant speed without easing.
 */
package com.ixnevo.earbuds.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.ixnevo.earbuds.R;

public class MyAnimationUtils {

    /**
     * 构建旋转动画
     */
    public static Animation bulidRotateAnimation(Context context) {
        Animation rotate_animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        //设置匀速旋转
        rotate_animation.setInterpolator(lir);
        return rotate_animation;
    }
}
