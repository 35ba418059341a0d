/*
 * Shows the goods list for one flash-sale round as a page inside the activity's view pager.
 * newInstance packs the round, the page position and a status helper into arguments that initView
 * unpacks. setupViews configures the list and marks the fragment prepared, and lazyLoad starts the
 * first load only when the page is both visible and prepared. Pull-to-refresh reloads through the
 * presenter, which reaches views through the IndexDdqListView getters. The floating-button and
 * app-bar getters read DdqActivity's static fields, so they return null once that activity has
 * been destroyed.
 */
package com.galvifen.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.model.RushBuyRoundBean;
import com.galvifen.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.galvifen.shoppingguide.page.index.ddq.IndexDdqListView;
import com.galvifen.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.galvifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.galvifen.shoppingguide.util.stat.track.event.LoadStatusHelper;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;
import com.galvifen.shoppingguide.util.intent.IntentHelper;
import com.galvifen.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Tab标签页Fragment
 */

public class DdqListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView
{
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private String roundShowTitle;
    private int pageIndex;//viewpager中的页码
    private LoadStatusHelper statusHelper;
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;

    int counterB = 0;
    int counterC = 0;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int loadState = 0;

    /**
     * The arguments Bundle is kept by the framework when the fragment is re-created, which is why
     * state goes there rather than into constructor parameters. pageIndex is boxed to Integer on
     * the way in and read back with getInt.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean obj, int pageIndex, LoadStatusHelper statusHelper)
    {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", obj);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", statusHelper);
        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Fields annotated with @Bind are filled only after this call, against the view the base
        // class returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires arguments set by newInstance, and the title comes from the round bean, so a
        // missing page_obj fails at getRound_show.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShowTitle = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        statusHelper = (LoadStatusHelper) getArguments().getSerializable("page_from_stat");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onVisible()
    {
        super.onVisible();
        if (isVisible)
        {
            // A null title means the arguments have not been unpacked yet, so they are read again
            // here before being used for statistics.
            if (roundShowTitle == null)
            {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShowTitle = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
                statusHelper = (LoadStatusHelper) getArguments().getSerializable("page_from_stat");
            }
            PageStatUtil.recordPage(getContext(), roundShowTitle + "");
            // Statistics count pages from one, so the first tab, with pageIndex 0, is recorded as
            // "1".
            PageStatUtil.recordCategory(getContext(), (pageIndex + 1) + "", "", roundShowTitle, roundShowTitle + "");
        }

    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        if (isVisible)
        {
            if (roundBean.getRound_show() != null)
            {
            }
        }
    }

    @Override
    protected void setupViews()
    {
        // The layout manager is created here and kept in a field, since lazyLoad later asks it for
        // the last visible item.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10023, 15));
        // Setting the flag before lazyLoad lets a page that is already visible load right away. A
        // page that becomes visible later needs lazyLoad to be called again while isVisible is
        // true.
        isPrepared = true;
        lazyLoad();


        /**
         * 配置下拉刷新
         */
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initNetErrorListener();
    }

    @Override
    protected void lazyLoad()
    {
        // Both flags are needed: isPrepared guarantees the views and layout manager exist, and
        // isVisible keeps hidden pages from loading.
        if (isVisible && isPrepared)
        {
            // Position 1 is set first on every call, then replaced by the real last visible row
            // when the list already has an adapter.
            presenter.updatePosition(1);
            // No adapter means this page has never loaded, so the list is created and the first
            // lazy load starts. Otherwise only the tracked position moves to the last visible row,
            // for example 7 if rows 3 to 7 are on screen.
            if (recyclerGoodsList.getAdapter() == null)
            {
                if (mActivity != null)
                {
                    presenter.initList();
                    presenter.loadData(GoodsListController.LOAD_LAZY);
                }
            }
            else
            {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder, so views must not be touched after
        // this.
        ButterKnife.unbind(this);
    }

    @Override
    public void initPresenter()
    {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh()
    {
        // Refresh reuses the presenter's load path, passing a different load type from the lazy
        // first load.
        presenter.loadData(GoodsListController.LOAD_REFRESH);
    }

    @Override
    public void onItemClick(int position)
    {
    }

    @Override
    public void onNewIntent(Intent intent)
    {

    }

    @Override
    public void onAttach(Context act)
    {
        super.onAttach(act);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList()
    {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean()
    {
        return roundBean;
    }

    @Override
    public String getRoundShowTitle()
    {
        return roundShowTitle;
    }

    @Override
    public LoadStatusHelper getStatusHelper()
    {
        return statusHelper;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager()
    {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase()
    {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn()
    {
        return DdqActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum()
    {
        return DdqActivity.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop()
    {
        return DdqActivity.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout()
    {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout()
    {
        return DdqActivity.getAppBarLayout();
    }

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
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //系统网络设置
                IntentHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity()
    {
        return mActivity;
    }

    /**
     * 进入页面的时候标志位
     */
    public static int visibleFlag = 0;

    @Override
    public void onResume()
    {
        super.onResume();
        visibleFlag=1;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        visibleFlag=0;
    }
}
