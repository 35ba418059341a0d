/*
 * Reads the saved login token from private SharedPreferences and treats any non-empty token as
 * logged in. A missing token reads as the empty string, so isLoggedIn is then false.
 */
package com.galvifen.shoppingguide.util.common;

import android.content.Context;

/**
 * 登录状态: 登录后用户token保存在SharedPreferences中
 */
public class LoginUtil
{
    public static final String PREFS_NAME = "user_login";
    public static final String KEY_TOKEN = "token";

    public static String getToken(Context context)
    {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    public static boolean isLoggedIn(Context context)
    {
        return getToken(context).length() > 0;
    }
}
