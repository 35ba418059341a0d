/*
 * Sign-in page showing only its title string in the single text view that TitleActivity creates.
 */
package com.galvifen.shoppingguide.page.point;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.ui.activity.base.TitleActivity;

/**
 * 签到
 */
public class SignInActivity extends TitleActivity
{
    @Override
    protected int getTitleRes()
    {
        return R.string.sign_in;
    }
}
