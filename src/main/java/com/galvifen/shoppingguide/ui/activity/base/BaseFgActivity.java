/*
 * FragmentActivity base that runs layout, view binding, presenter, views from the saved state,
 * data and listeners in that order during onCreate; the saved Bundle reaches only initView.
 */
package com.galvifen.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 含Fragment的Activity基类
 */
public abstract class BaseFgActivity extends FragmentActivity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up the inflated views.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle bundle);

    protected abstract void initData();

    protected abstract void initListener();
}
