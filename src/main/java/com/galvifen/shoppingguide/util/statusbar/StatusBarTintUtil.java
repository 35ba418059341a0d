/*
 * When translucent is true, makes the status bar transparent and pushes a title bar's content down
 * below it. When it is false, nothing changes.
 */
package com.galvifen.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.galvifen.shoppingguide.util.common.StatusBarUtil;

/**
 * 沉浸式标题栏: 标题栏顶部留出状态栏高度
 */
public class StatusBarTintUtil
{
    public static void initTitleBar(Activity activity, View titleBar, boolean translucent)
    {
        if (translucent)
        {
            setTransparentStatusBar(activity);
            // Top padding is replaced, not added to, so repeated calls keep a single status bar
            // height. Left, right and bottom padding are kept.
            titleBar.setPadding(titleBar.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    /**
     * 透明状态栏
     */
    public static void setTransparentStatusBar(Activity activity)
    {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
