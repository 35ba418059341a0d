/*
 * Fades a view's background in as the scroll offset t grows, from transparent at zero to opaque at
 * 100 dp.
 */
package com.galvifen.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.galvifen.shoppingguide.util.common.StatusBarUtil;

/**
 * 滑动时标题栏背景渐显: 顶部透明, 滑动一段距离后不透明
 */
public class ScrollHeaderHelper
{
    private static final int FADE_DISTANCE_DP = 100;

    public static void applyScroll(Context context, int t, int oldt, View view)
    {
        // With density 2 the fade distance is 200 px, so t = 50 gives 0.25 and alpha 63. A
        // negative t clamps to 0, and any t of 200 or more gives 255.
        float alpha = Math.min(1f, Math.max(0f, t / (float) StatusBarUtil.dpToPx(FADE_DISTANCE_DP)));
        view.getBackground().mutate().setAlpha((int) (alpha * 255));
    }
}
