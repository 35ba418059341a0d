/*
 * Base for pages whose whole content is one text view set to a string resource supplied by the
 * subclass.
 */
package com.galvifen.shoppingguide.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 仅显示标题的页面
 */
public abstract class TitleActivity extends Activity
{
    protected TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // titleView exists only after super.onCreate returns, so subclasses touch it afterwards.
        titleView = new TextView(this);
        titleView.setText(getTitleRes());
        setContentView(titleView);
    }

    protected abstract int getTitleRes();
}
