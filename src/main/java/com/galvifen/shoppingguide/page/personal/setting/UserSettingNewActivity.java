/*
 * Settings page whose entire content is a text view with the setting title string, supplied to
 * TitleActivity.
 */
package com.galvifen.shoppingguide.page.personal.setting;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.ui.activity.base.TitleActivity;

/**
 * 设置
 */
public class UserSettingNewActivity extends TitleActivity
{
    @Override
    protected int getTitleRes()
    {
        return R.string.setting;
    }
}
