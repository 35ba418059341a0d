/*
 * Gives the status bar height in pixels, falling back to 24 dp when the platform dimen is not
 * found. Also converts dp to pixels with the system display density rather than a Context's.
 */
package com.galvifen.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 状态栏高度与尺寸换算
 */
public class StatusBarUtil
{
    public static int getStatusBarHeight()
    {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : dpToPx(24);
    }

    public static int dpToPx(double dp)
    {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
