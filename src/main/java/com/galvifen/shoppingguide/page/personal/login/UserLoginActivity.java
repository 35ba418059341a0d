/*
 * Login page that only shows the login title string, with its layout and behaviour inherited from
 * TitleActivity.
 */
package com.galvifen.shoppingguide.page.personal.login;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.ui.activity.base.TitleActivity;

/**
 * 用户登录
 */
public class UserLoginActivity extends TitleActivity
{
    @Override
    protected int getTitleRes()
    {
        return R.string.login_title;
    }
}
