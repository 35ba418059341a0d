/*
 * One page of the half-fare goods list, built by newInstance from a round, its tab index and a
 * load-status object stored in the arguments. initView inflates the layout and reads those
 * arguments, onCreateView binds the views, and setupViews configures the list, marks the page
 * prepared and calls lazyLoad. Loading is left to a HalfFarePresenter created in initPresenter,
 * which reads the page state back through the HalfFareListView getters. The static pageVisible
 * flag is shared by every instance and tracks the resume/pause state.
 */
package com.galvifen.shoppingguide.page.halffare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.model.RushBuyRoundBean;
import com.galvifen.shoppingguide.page.mrbj.presenter.HalfFarePresenter;
import com.galvifen.shoppingguide.page.mrbj.presenter.ListPresenter;
import com.galvifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.galvifen.shoppingguide.util.intent.IntentHelper;
import com.galvifen.shoppingguide.util.log.LogUtil;
import com.galvifen.shoppingguide.util.recycler.SpaceItemDecoration;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;
import com.galvifen.shoppingguide.util.stat.track.event.LoadStatusHelper;

/*
 * 特惠列表 fragment
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HalfFareListView {
    /**
     * Filled by the generated ViewBinder; null before onCreateView binds and after onDestroyView
     * unbinds.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//刷新控件

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络加载错误界面
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//loading 界面
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;//空界面

    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private LoadStatusHelper fromStat;

    /**
     * Static, so every instance writes the same value: with two pages, pausing one sets 0 even
     * while the other is resumed.
     */
    public static int pageVisible = 0;

    private int pageIndex;

    private String roundShow;

    private int currentPage = 0;
    /**
     * Assigned only in initPresenter; lazyLoad and onRefresh dereference it, so it must be set
     * before either runs.
     */
    private ListPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * The index goes in through putSerializable as a boxed Integer, and initView and onVisible can
     * still read it back with getInt.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean, int index, LoadStatusHelper fromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", index);
        args.putSerializable("page_from_stat", fromStat);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews dereferences the bound fields, so it depends on this binding having already
        // happened.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance. The view is inflated with attachToRoot false and stored in the inherited
        // rootView field.
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        fromStat = (LoadStatusHelper) getArguments().getSerializable("page_from_stat");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setupViews() {

        recyclerGoodsList.setHasFixedSize(true);


        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));

        // 视图已经初始化完毕
        isPrepared = true;

        // lazyLoad checks isPrepared, so the flag has to be set before this call. If the page is
        // not visible yet, the call does nothing.
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        initNetSettingClick();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A null roundShow means the argument fields have not been filled yet, so they are read
        // here so the stats below have a label.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            fromStat = (LoadStatusHelper) getArguments().getSerializable("page_from_stat");

        }

        //页面统计
        PageStatUtil.recordPage(getContext(), "" + roundShow);
        // The category is recorded one-based, so pageIndex 0 is recorded as "1". The string
        // concatenation turns a null roundShow into "null" instead of throwing.
        PageStatUtil.recordCategory(getContext(), "" + (pageIndex + 1), "", roundShow, roundShow + "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isFirstLoad) {

        }

    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // The work needs the page visible, prepared and its list bound. Position is reset to 1
        // first. On the first load (no adapter yet) the presenter is prepared and runs a lazy
        // load. On later visits the position is replaced by the last visible row, for example 7
        // when rows 0 to 7 are on screen, or -1 when nothing is laid out.
        if (isVisible && isPrepared && recyclerGoodsList != null) {
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // A null activity means the fragment is detached, so loading is skipped.
                if (getActivity() != null) {
                    presenter.prepare();
                    presenter.load(GoodsListController.LOAD_LAZY);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFarePresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public LoadStatusHelper getFromStat() {
        return fromStat;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getParentErrorLayout() {
        // These parent views come from static accessors on HalfFareNewActivity, so every page
        // fragment gets the same instances.
        return HalfFareNewActivity.getErrorLayout();
    }

    @Override
    public LinearLayout getParentLoadingLayout() {
        return HalfFareNewActivity.getLoadingLayout();
    }

    @Override
    public TextView getParentTitleView() {
        return HalfFareNewActivity.getTitleView();
    }

    @Override
    public TextView getParentSubtitleView() {
        return HalfFareNewActivity.getSubtitleView();
    }

    @Override
    public LinearLayout getParentFooterLayout() {
        return HalfFareNewActivity.getFooterLayout();
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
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
    public void onResume() {
        super.onResume();
        // Set on every resume and cleared on every pause, so it reads 1 only while a page of this
        // type is in the foreground.
        pageVisible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null, while the presenter still holds this fragment
        // through HalfFareListView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on pull-to-refresh because setupViews registered the
        // fragment as its listener.
        presenter.load(GoodsListController.LOAD_REFRESH);
    }
}
