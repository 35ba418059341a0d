/*
 * Message page whose whole content is one text view showing the message title string, built by
 * TitleActivity.
 */
package com.galvifen.shoppingguide.page.personal.msg;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.ui.activity.base.TitleActivity;

/**
 * 消息
 */
public class MessageActivity extends TitleActivity
{
    @Override
    protected int getTitleRes()
    {
        return R.string.message;
    }
}
