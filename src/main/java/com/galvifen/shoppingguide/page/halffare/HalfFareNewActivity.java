/*
 * Daily half-price screen built on BaseFgActivity's hooks. initPresenter creates the presenter,
 * initView stores five views, initData requests the rounds and initListener wires the back and
 * reload buttons. The presenter reaches the screen through an anonymous HalfFareHost, whose
 * getters mostly look views up by id on each call. The error, loading, title, subtitle and footer
 * views instead sit in static fields read by static getters. Those getters return null until
 * initView has run, and afterwards refer to the views of the instance most recently initialised.
 */
package com.galvifen.shoppingguide.page.halffare;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.mrbj.presenter.HalfFareRoundsPresenter;
import com.galvifen.shoppingguide.ui.activity.base.BaseFgActivity;
import com.galvifen.shoppingguide.ui.widget.HackyViewPager;
import com.galvifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 每日半价: 每场一个Tab和一页商品
 */
public class HalfFareNewActivity extends BaseFgActivity
{
    private static RelativeLayout errorLayout;
    private static LinearLayout loadingLayout;
    private static TextView titleView;
    private static TextView subtitleView;
    private static LinearLayout footerLayout;

    /**
     * initPresenter sets this, and initData and the reload click both call loadRounds on it.
     */
    private HalfFareRoundsPresenter presenter;

    /**
     * 页面容器(静态的取值方法与HalfFareHost的getFooterLayout同名, 由内部对象实现HalfFareHost)
     */
    private final HalfFareHost host = new HalfFareHost()
    {
        @Override
        public CustomTabLayout getTabLayout()
        {
            // This lookup and the others in the host run by id at call time, so they only find
            // views once the layout is in place.
            return findViewById(R.id.tab_half_fare);
        }

        @Override
        public HackyViewPager getViewPager()
        {
            return findViewById(R.id.viewpager);
        }

        @Override
        public BaseFgActivity getBaseActivity()
        {
            return HalfFareNewActivity.this;
        }

        @Override
        public LinearLayout getHeaderLayout()
        {
            return findViewById(R.id.linear_half_fare_header);
        }

        @Override
        public LinearLayout getFooterLayout()
        {
            // Unlike the other getters, this one returns the static field filled in initView, so
            // it is null before initView runs.
            return footerLayout;
        }

        @Override
        public Button getBackButton()
        {
            return findViewById(R.id.btn_half_fare_back);
        }

        @Override
        public RelativeLayout getTopRelativeLayout()
        {
            return findViewById(R.id.relative_half_fare_top);
        }
    };

    public static RelativeLayout getErrorLayout()
    {
        return errorLayout;
    }

    public static LinearLayout getLoadingLayout()
    {
        return loadingLayout;
    }

    public static TextView getTitleView()
    {
        return titleView;
    }

    public static TextView getSubtitleView()
    {
        return subtitleView;
    }

    public static LinearLayout getFooterLayout()
    {
        return footerLayout;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initPresenter()
    {
        presenter = new HalfFareRoundsPresenter(host);
    }

    @Override
    public void initView(Bundle bundle)
    {
        // Each new instance overwrites these statics, so the static getters follow the latest
        // instance.
        errorLayout = findViewById(R.id.relative_half_fare_error);
        loadingLayout = findViewById(R.id.linear_loading);
        titleView = findViewById(R.id.tv_half_fare_title);
        subtitleView = findViewById(R.id.tv_half_fare_subtitle);
        footerLayout = findViewById(R.id.linear_half_fare_footer);
    }

    @Override
    protected void initData()
    {
        presenter.loadRounds();
    }

    @Override
    protected void initListener()
    {
        // The back button comes through the host lookup, and both clicks are handled in onClick.
        host.getBackButton().setOnClickListener(this);
        findViewById(R.id.btn_half_fare_reload).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_half_fare_back:
                finish();
                break;
            case R.id.btn_half_fare_reload:
                // Reload repeats the same request that initData made.
                presenter.loadRounds();
                break;
        }
    }
}
