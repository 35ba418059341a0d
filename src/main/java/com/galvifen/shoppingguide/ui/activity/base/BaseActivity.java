/*
 * Activity base whose onCreate drives subclass hooks in a fixed order: tag, layout, view binding,
 * presenter, data from the saved state, then the first load. Subclasses supply the layout and
 * every hook, and also act as click listeners.
 */
package com.galvifen.shoppingguide.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener
{
    protected Intent intent;
    //页面标记
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initTag();
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        initPresenter();
        initData(savedInstanceState);
        loadInitialData();
    }

    protected void initTag()
    {
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initData(Bundle savedInstanceState);

    protected abstract void loadInitialData();
}
