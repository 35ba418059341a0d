/*
 * Hosts a home page made of a top navigation list, a custom tab strip, a view pager, and loading
 * and network-error panels, which an IndexNinePresenter fills in through the IndexNineView
 * getters. createView inflates the layout and stores the swipe layout, coordinator and app bar in
 * static fields. initViews relies on those fields, wires the tab strip, refresh and app bar
 * listeners and the floating buttons, then marks the page prepared and calls lazyLoad. Push
 * intents pass their URL to the presenter, and onDestroyView clears the static views only while
 * they still belong to this instance.
 */
package com.galvifen.shoppingguide.page.index.nine;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.aapush.bean.IntentDataBean;
import com.galvifen.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.galvifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.ui.widget.HackyViewPager;
import com.galvifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.galvifen.shoppingguide.util.log.LogUtil;
import com.galvifen.shoppingguide.util.common.StatusBarUtil;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;
import com.galvifen.shoppingguide.util.intent.IntentHelper;

/**
 * 首页---新的首页 Fragment
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * Public and static, so it holds the refresh layout from whichever instance ran createView
     * most recently, not necessarily this one.
     */
    public static SwipeToLoadLayout swipeLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;

    /**
     * Not bound by annotation, because it sits in a layout that initViews inflates into
     * indicatorBase at runtime; it is looked up after that inflate.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private IndexNinePresenter presenter;

    public static CoordinatorLayout coordinatorLayout;

    private LinearLayout topBaseLayout;

    public static AppBarLayout appBarLayout;

    /**
     * Last vertical offset reported by the app bar listener set up in initViews: 0 when the bar is
     * fully expanded and negative once it scrolls up.
     */
    public static int scrollOffset = 0;

    //推送Case
    private String jumpUrl = "";
    /**
     * onNewIntent sets this flag and clears it within the same call, so it is never still true
     * after that method returns.
     */
    private boolean pendingJump = false;

    //悬浮按钮
    private static RelativeLayout floatBtnLayout;
    /**
     * Set in initViews, read through the static getters below and cleared in onDestroyView, so
     * callers may get null after the view is destroyed.
     */
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    /**
     * Returns true for any key except back; the event argument is never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * The tag is kept in the arguments Bundle under "tag", which stays attached to the fragment
     * when it is recreated.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fgmt = new IndexNineNewFragment();
        fgmt.setArguments(args);
        return fgmt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 接收Push数据
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // A jump needs both an INTENT_FROM_TYPE extra and an intentBean extra; otherwise the call
        // only logs. The URL goes to the presenter at once, so initPresenter must already have
        // run.
        if (intentFromType != null) {
            if (intentBean != null) {
                jumpUrl = intentBean.getUrl();
                pendingJump = true;
                LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
                if (pendingJump) {
                    presenter.handlePushUrl(jumpUrl);
                    pendingJump = false;
                }
            }
        }
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstVisible) {
        }
    }

    @Override
    protected void initViews() {
        //初始化Tab
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // This lookup must come after the addView above, because the tab strip only exists inside
        // the layout just inflated into indicatorBase.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // Pull-to-refresh starts disabled; the app bar listener below enables it only while the
        // bar is fully expanded.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);
        //悬浮按钮初始化
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
                // Example: an offset of 0 (bar fully expanded) enables refresh, while -40 (bar
                // scrolled up by 40 pixels) disables it, so a pull refreshes only at the top of
                // the page.
                if (scrollOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before lazyLoad runs, because lazyLoad does nothing until both
        // isVisible and isPrepared are true.
        isPrepared = true;
        lazyLoad();

        initNetSettingClick();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this );
    }

    /**
     * Makes the go-to-settings text in the error panel call IntentHelper.openNetSetting with the
     * host activity.
     */
    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void lazyLoad() {
        // The first load is requested only while the pager has no adapter, so once an adapter is
        // set, later calls skip it. Any exception thrown while starting the load is caught here
        // and not rethrown.
        if (isVisible && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(GoodsListController.LOAD_FIRST);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equal to the status bar height keeps the top section from sitting under the
        // status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        // These three views go into static fields, replacing those of any earlier instance;
        // initViews reads swipeLayout and appBarLayout, so this method must run first.
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Records a page view with an empty page name each time the page is shown.
        PageStatUtil.recordPage(getContext(), "");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // The swipe layout calls this only while refreshing is enabled, which the app bar listener
        // allows just at offset 0 or above.
        presenter.refresh();
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Returns the child fragment manager, so fragments the presenter adds through it are owned
        // by this fragment.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //释放静态控件, 已被后来的实例替换的不动
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            swipeLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatToTopLayout = null;
            floatBtnNumCurrent = null;
            floatBtnNumTotal = null;
        }
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        // Returns the static field, which may belong to a newer instance or be null after
        // onDestroyView.
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onPageStop() {
        super.onPageStop();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
    }
}
