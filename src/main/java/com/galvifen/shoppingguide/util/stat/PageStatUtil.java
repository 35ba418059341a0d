/*
 * Records page views and category clicks as info log lines through LogUtil. The category fields
 * are joined by vertical bars in index, type, name, id order, and null parts print as null.
 */
package com.galvifen.shoppingguide.util.stat;

import android.content.Context;

import com.galvifen.shoppingguide.util.log.LogUtil;

/**
 * 页面统计: 代替统计服务, 写一行日志
 */
public class PageStatUtil
{
    public static void recordPage(Context context, String pageName)
    {
        LogUtil.log("stat-page-->" + pageName);
    }

    public static void recordCategory(Context context, String index, String type, String name, String id)
    {
        LogUtil.log("stat-category-->" + index + "|" + type + "|" + name + "|" + id);
    }
}
