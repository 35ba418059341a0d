/*
 * Shows one home-page category's goods in a two-column grid, with pull-to-refresh, an order bar,
 * and loading and network-error panels. The category name and id come from the arguments written
 * by newInstance. setupViews configures the list, marks the fragment prepared and calls lazyLoad.
 * Once the fragment is both visible and prepared, lazyLoad either has the presenter build the list
 * and load the first page, or, if an adapter already exists, only reports the last visible
 * position. The getters expose this fragment's views, plus floating buttons and snap views
 * forwarded from an IndexHomeNewFragment, to the HomeCategoryPresenter created in initPresenter.
 */
package com.galvifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.galvifen.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.galvifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.ui.widget.GoodsListOrderByView;
import com.galvifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.galvifen.shoppingguide.util.log.LogUtil;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;
import com.galvifen.shoppingguide.util.intent.IntentHelper;
import com.galvifen.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    private GridLayoutManager gridLayoutManager;

    private HomeCategoryPresenter presenter;

    //***************************网络错误重新加载*********************************
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    //*************************加载中******************************
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Instance created together with this fragment; the float-button and snap-view getters below
     * forward to it.
     */
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();

    // 页面进入参数
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Defaults to 1, and onVisible also falls back to 1 when the arguments have no page_index.
     */
    private int pageIndex = 1;

    /**
     * Packs the entry values into the arguments bundle. The id is stored as a string, so pageId 12
     * becomes "12". Appending "" to the name turns a null name into the text "null".
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int page_index) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName + "");
        args.putString("page_id", pageId + "");
        args.putInt("page_index", page_index);

        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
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

    /**
     * 可见的时候
     */
    @Override
    protected void onVisible() {

        super.onVisible();
        // Reads the arguments only while categoryId is still empty, so an id already set by
        // setupViews is kept.
        if (TextUtils.isEmpty(categoryId)) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
        }

        // Records a page view and a category view every time the fragment becomes visible, passing
        // pageIndex as a string and an empty second field.
        PageStatUtil.recordPage(getContext(), categoryName);

        PageStatUtil.recordCategory(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    /**
     * 非可见的时候
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFirstLoad) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. isPrepared is set only at the end of setupViews, so the bound
        // views and the layout manager exist before the presenter uses them.
        if (isVisible && isPrepared) {
            // Reset to 1 first; the else branch replaces it with the real position when the list
            // already has data.
            presenter.setCurrentPosition(1);
            // A missing adapter means nothing has been shown yet, so this is the first load.
            // Otherwise, returning to the page keeps the list that is already loaded.
            if (recyclerGoodsList.getAdapter() == null) {
                //首次加载数据 显示加载中
                presenter.initListView();
                presenter.initOrderView();
                presenter.loadGoodsList(GoodsListController.LOAD_FIRST);
            } else {
                // Reports the last item that is even partly visible without reloading. For
                // example, when the fourth two-item row is the lowest on screen, this gives 7.
                presenter.setCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // Must have run before lazyLoad, which dereferences presenter.
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public View getSnapTopView() {
        return indexHomeFragment.getSnapTopView();
    }

    @Override
    public View getSnapBottomView() {
        return indexHomeFragment.getSnapBottomView();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }


    @Override
    public LinearLayout getFloatAdView() {
        return indexHomeFragment.getFloatAdView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return indexHomeFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return indexHomeFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return indexHomeFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return indexHomeFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return indexHomeFragment.getFloatBtnToTop();
    }


    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Called at the end of setupViews because tvNetErrorGoNetSetting stays null until
     * ButterKnife.bind has run.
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
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the category layout into rootView without attaching it to container; the bound
        // fields are not yet set at this point.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void setupViews() {
        // Argument values replace the defaults only when they are non-empty, so a missing id
        // leaves categoryId as "".
        String pagePid = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(pagePid)) {
            categoryId = pagePid;
        }

        String pageName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(pageName)) {
            categoryName = pageName;
        }

        LogUtil.log("IndexTodayCategoryFragment-setupViews--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-setupViews--categoryName-->" + categoryName);

        recyclerGoodsList.setHasFixedSize(true);

        // Two columns. getGridLayoutManager returns this same manager and lazyLoad uses it for the
        // last visible position, so it must be set before lazyLoad is called below.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);

        // 往RecyclerView中加入分割线
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(spaceDecoration);

        // 设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Marked prepared only after the list is configured. lazyLoad then runs straight away, so
        // a fragment that is already visible loads at once.
        isPrepared = true;
        lazyLoad();

        initNetSettingClick();
    }

    @Override
    public void onRefresh() {

        // 下拉刷新
        presenter.loadGoodsList(GoodsListController.LOAD_REFRESH);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs this fragment's ViewBinder.unbind, which nulls the bound views; lazyLoad would
        // dereference a null list if it ran after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();


    }
}
