/*
 * Hosts the flash-sale screen: a header under a transparent status bar, a tab indicator with a
 * view pager, and loading and network-error panels that the presenter reaches through the
 * IndexDdqView getters. initView sets up the status bar, stores the floating-button and app-bar
 * views in static fields, then asks the presenter to load data, so initPresenter must already have
 * run. The static fields are how DdqListFragment reads these views. onDestroy clears them only
 * when they still belong to the instance being destroyed.
 */
package com.galvifen.shoppingguide.page.ddq;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.ddq.presenter.DdqActivityPresenter;
import com.galvifen.shoppingguide.page.index.ddq.IndexDdqView;
import com.galvifen.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.galvifen.shoppingguide.ui.activity.base.BaseFgActivity;
import com.galvifen.shoppingguide.ui.widget.HackyViewPager;
import com.galvifen.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.galvifen.shoppingguide.util.common.StatusBarUtil;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;
import com.galvifen.shoppingguide.util.intent.IntentHelper;
import com.galvifen.shoppingguide.util.statusbar.StatusBarTintUtil;

/**
 * 抢购主界面
 */

public class DdqActivity extends BaseFgActivity implements IndexDdqView
{
    @Bind(R.id.linear_top)
    LinearLayout linear_top;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    //标题
    private String title = "Title";
    /**
     * Declared as IndexDdqPresenter, but initPresenter fills it with a DdqActivityPresenter built
     * around this view.
     */
    private IndexDdqPresenter presenter;


    /**
     * 透明状态栏
     */
    private void initStatusBar()
    {
        // Pads the header by the status-bar height so its content starts below the bar once the
        // bar is made transparent and the window draws under it.
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        linear_top.setPadding(0, statusHeight, 0, 0);

        StatusBarTintUtil.setTransparentStatusBar(this);
        // From Lollipop on, the bar colour can be set directly, which needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and the translucent flag cleared. Older versions fall
        // back to the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        else
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void initView(Bundle bundle)
    {
        initStatusBar();
        //初始化浮动按钮
        relativeFloatBtn = findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        appBarLayout = findViewById(R.id.app_bar_layout);
        //监听AppBarLayout滑动距离
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // verticalOffset is 0 with the bar fully expanded and grows more negative as it
                // collapses, for example -120 after 120 pixels of scroll. The latest value is kept
                // in the static field for other code to read.
                appBarOffset = verticalOffset;
            }
        });
        // Clicks reach onClick below, which handles only this back button and ignores any other
        // id.
        linear_left_back.setOnClickListener(this);
        //数据初始化
        presenter.loadData();
        initNetErrorListener();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_ddq_new;
    }

    @Override
    public void initPresenter()
    {
        presenter = new DdqActivityPresenter(this);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    protected void initListener()
    {

    }

    public void goBack()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        PageStatUtil.recordPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        //释放静态控件, 已被后来的实例替换的不动
        if (appBarLayout == findViewById(R.id.app_bar_layout))
        {
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public Activity getHostActivity()
    {
        return this;
    }

    @Override
    public RelativeLayout getRelativeTabBac()
    {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator()
    {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager()
    {
        return viewpager;
    }

    /**
     * Static so list fragments can fetch them through the getters below without a reference to the
     * activity. Each value is the view of the most recently initialised instance, or null after
     * that instance is destroyed.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static LinearLayout getLinearFloatBtnNum()
    {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn()
    {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop()
    {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Not reset in onDestroy, so it keeps the last offset seen by any instance.
     */
    public static int appBarOffset = 0;


    public static CoordinatorLayout getCoordinatorLayout()
    {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout()
    {
        return appBarLayout;
    }

    /**
     * Loading and error panels, filled by the view binder like the fields above and handed to the
     * presenter through the getters that follow.
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Override
    public LinearLayout getLinearErrorReload()
    {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading()
    {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload()
    {
        return btnErrorReload;
    }

    public void initNetErrorListener()
    {
        // Only the settings link is wired here; the panel's reload button is handed out through
        // getBtnErrorReload instead.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //系统网络设置
                IntentHelper.openNetSetting(DdqActivity.this);
            }
        });
    }
}
