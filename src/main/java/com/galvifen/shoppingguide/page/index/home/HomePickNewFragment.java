/*
 * Shows the home page's picked content in a two-column staggered grid, with pull-to-refresh and a
 * network-error panel, and drives a HomePickPresenter through the HomePickView getters. The page
 * name, id and index come from the arguments. setupViews configures the grid, marks the fragment
 * prepared and calls lazyLoad, which loads the pick data on first show or else just reports the
 * last visible position. Push intents hand their URL to the presenter through the static
 * HomePickPresenter.pushUrl and through handlePushUrl. A refresh clears that URL and asks
 * IndexHomeNewFragment and the hosting IndexActivity to reload. Shared floating, snap and
 * background views are read from static members of IndexHomeNewFragment.
 */
package com.galvifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.aapush.bean.IntentDataBean;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.galvifen.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.galvifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.galvifen.shoppingguide.util.intent.IntentHelper;
import com.galvifen.shoppingguide.util.log.LogUtil;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;

    //************************网络错误**************************
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private int pageIndex;
    /**
     * Filled from the arguments in setupViews, and also in onVisible while pageId is still null.
     */
    private String pageName, pageId;

    private StaggeredGridLayoutManager staggeredLayoutManager;

    private HomePickPresenter presenter;

    /**
     * Set to true by lazyLoad; in this class it is only read for log output.
     */
    private boolean isOtherBuyTimerStart = false;
    /**
     * True after onVisible or lazyLoad, false after onInvisible.
     */
    private boolean isShowTop = false;
    private boolean hasLoaded = false;

    /**
     * Unlike the category page, the id is passed as a string and the name is stored as given, so a
     * null name stays null.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int page_index) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", page_index);

        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);

        // 接收推送传递过来的信息
        String pushType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent
                .getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + pushType);

        // An intent missing either extra is only logged and otherwise ignored.
        if (pushType != null && intentDataBean != null) {
            // The jump type is only logged; only the URL affects what happens next.
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);

            // Stores the URL in a static field, which outlives this fragment instance, before the
            // presenter handles it; onRefresh resets it to "".
            HomePickPresenter.pushUrl = jumpValue;
            presenter.handlePushUrl(jumpValue);

        }

    }


    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public StaggeredGridLayoutManager getStaggeredLayoutManager() {
        return staggeredLayoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        // Skipped when no activity is attached, so the flag and the stats stay unchanged until a
        // later call.
        if (mActivity != null) {
            isShowTop = true;

            // Reads the arguments only while pageId is still null; page_index defaults to 1.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
            }

            // Recorded each time the page becomes visible while an activity is attached.
            PageStatUtil.recordPage(getContext(), pageName);

            PageStatUtil.recordCategory(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {

        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

        super.onInvisible();
        // Cleared when the page leaves the screen; onVisible and lazyLoad set it again.
        isShowTop = false;
        if (isFirstLoad) {
            if (mActivity != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {

        if (isVisible && isPrepared) {
            // Reset to 1, then replaced with the real last visible position when the grid already
            // holds data.
            presenter.setCurrentPosition(1);
            isOtherBuyTimerStart = true;
            hasLoaded = true;

            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                // No adapter yet means nothing has been loaded, so the presenter fetches the pick
                // data.
                presenter.loadPickData();
            } else {
                // One slot per span: the manager has two columns, so findLastVisibleItemPositions
                // fills both slots, and index 1 holds the second column's last visible item. For
                // example, {9, 10} gives 10.
                int[] positions = new int[2];
                int[] loadItemPositions = staggeredLayoutManager.findLastVisibleItemPositions(positions);
                presenter.setCurrentPosition(loadItemPositions[1]);
            }
        }
    }


    @Override
    public void initPresenter() {
        // Must be set before setupViews calls lazyLoad, which dereferences presenter.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public View getBannerBacView() {
        return IndexHomeNewFragment.getBannerBacView();
    }

    @Override
    public View getNorBacView() {
        return IndexHomeNewFragment.getNorBacView();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public View getNewsArrivalView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopView() {
        return IndexHomeNewFragment.getSnapTopView();
    }

    @Override
    public View getSnapBottomView() {
        return IndexHomeNewFragment.getSnapBottomView();
    }

    @Override
    public RecyclerView getNewsArrivalRecycler() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopOpen() {
        return IndexHomeNewFragment.categoryPopOpen;
    }

    @Override
    public LinearLayout getFloatAdView() {
        return IndexHomeNewFragment.getFloatAdView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }


    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void setupViews() {

        // Read unconditionally, so the argument values always replace whatever onVisible stored.
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);

        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans; the int[2] array in lazyLoad relies on this span count.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(staggeredLayoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // Set only after the grid is configured, so lazyLoad can use staggeredLayoutManager. The
        // refresh listener is added only after the first load has started.
        isPrepared = true;// 标识已经初始化完毕
        lazyLoad();

        // 设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);

        initNetSettingClick();

    }


    @Override
    public void onRefresh() {
        IndexHomeNewFragment.reloadData();
        // Clears the static push URL before loadPickData, so the reload runs with an empty
        // pushUrl.
        HomePickPresenter.pushUrl = "";
        presenter.loadPickData();

        // The cast requires the host to be IndexActivity; any other host throws ClassCastException
        // here.
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.reloadHomeData();
        indexActivity.reloadHomeConfig();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the ViewBinder, so the view getters return null
        // afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class's onDestroy runs.
        presenter.release();
        super.onDestroy();
    }
}
