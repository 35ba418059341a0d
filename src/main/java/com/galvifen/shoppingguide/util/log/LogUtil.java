/*
 * Writes messages to logcat under one shared tag at info, debug or error level, so all of these
 * lines filter on that tag.
 */
package com.galvifen.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil
{
    private static final String TAG = "shoppingguide";

    public static void log(String msg)
    {
        Log.i(TAG, msg);
    }

    public static void debug(String msg)
    {
        Log.d(TAG, msg);
    }

    public static void error(String msg)
    {
        Log.e(TAG, msg);
    }
}
