/*
 * Shows one round's goods list in a pull-to-refresh recycler. The round's RushBuyRoundBean and its
 * index come from the fragment arguments. It implements IndexDdqListView so that
 * IndexDdqListPresenterImpl can drive the recycler, the swipe layout and the loading, error and
 * empty views, while the floating-button and app-bar getters delegate to IndexDdqNewFragment's
 * statics. lazyLoad triggers the first load, a pull-to-refresh triggers a refresh, and a touch
 * listener coordinates downward drags with the host's app bar.
 */
package com.galvifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.galvifen.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.galvifen.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.galvifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.galvifen.shoppingguide.util.log.LogUtil;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;
import com.galvifen.shoppingguide.util.stat.track.event.LoadStatusHelper;
import com.galvifen.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 商品列表fragment
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout  mSwipeToLoadLayout;

  private LinearLayoutManager layoutManager;
  private IndexDdqListPresenter presenter;

  @Bind(R.id.relative_empty_base)
  RelativeLayout       relativeEmptyBase;
  @Bind(R.id.linear_net_error_reload)
  LinearLayout         linearErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout         linearLoading;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView             tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button               btnErrorReload;
  /**
   * Raw screen coordinates of the previous touch event, used to get the movement between events.
   */
  int lastTouchX = 0;
  int lastTouchY = 0;

  private RushBuyRoundBean roundBean = new RushBuyRoundBean();
  private int     currentPage = 0;
  private String  roundShow;
  private int     pageIndex;

  /**
   * Set to 1 while this page is resumed and to 0 once it is paused. Being static, it is shared by
   * every instance, so the most recent resume or pause wins.
   */
  public static int pageVisible = 0;

  /**
   * The bean and index are stored under "page_obj" and "page_index", the keys that initView and
   * onVisible read back.
   */
  public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean, int index) {
    Bundle b = new Bundle();
    b.putSerializable("page_obj", bean);
    b.putSerializable("page_index", index);
    IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
    fragment.setArguments(b);
    return fragment;
  }

  @Override
  protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
    // The bean is assumed present; with no "page_obj" argument, getRound_show would throw on null.
    roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
    roundShow = roundBean.getRound_show();
    pageIndex = getArguments().getInt("page_index");
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the @Bind fields against the view returned by super, so they stay null until this call
    // returns.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void initPresenter() {
    presenter = new IndexDdqListPresenterImpl(this);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public Activity getHostActivity() {
    return mActivity;
  }

  @Override
  public void onNewIntent(Intent intent) {
  }

  @Override
  protected void onVisibleChanged() {
    super.onVisibleChanged();
    if (isVisible && roundBean.getRound_show() != null) {
    }
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    if (isVisible) {
      // Reloads the round from the arguments when roundShow has not been set yet, so the page
      // statistics below have a title.
      if (roundShow == null) {
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
      }
      PageStatUtil.recordPage(getContext(), "" + roundShow);
      // The category position is recorded as 1-based: pageIndex 0 is sent as "1".
      PageStatUtil.recordCategory(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    pageVisible = 1;
  }

  @Override
  public void onPause() {
    super.onPause();
    pageVisible = 0;
  }

  @Override
  protected void setupViews() {
    // The layout manager is set before lazyLoad, which reads it through
    // findLastVisibleItemPosition on later visits.
    recyclerGoodsList.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
    // The flag is set before lazyLoad so that its isPrepared check passes. The refresh listener is
    // only attached after this first load has been started.
    isPrepared = true;
    lazyLoad();
    mSwipeToLoadLayout.setOnRefreshListener(this);

    // The listener returns false, so every event still reaches the swipe layout's own handling.
    mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            lastTouchX = rawX;
            lastTouchY = rawY;
            break;
          case MotionEvent.ACTION_MOVE:
            int offsetX = rawX - lastTouchX;
            int offsetY = rawY - lastTouchY;
            lastTouchX = rawX;
            lastTouchY = rawY;
            // offsetY above 0 means the finger moved down. Example: ACTION_DOWN at y=400, then
            // ACTION_MOVE at y=412, gives offsetY=12.
            if (offsetY > 0) {
              // With the app bar partly collapsed (for example an offset of -50), a downward drag
              // expands it with animation and disables refresh, so the gesture opens the header
              // instead of starting a refresh. With offset 0, refresh is enabled again.
              if (IndexDdqNewFragment.appBarOffset < 0) {
                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                mSwipeToLoadLayout.setRefreshEnabled(false);
              } else {
                mSwipeToLoadLayout.setRefreshEnabled(true);
              }
            }
            LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
            break;
          default:
            break;
        }
        return false;
      }
    });
  }

  /**
   * 初始化加载数据
   */
  @Override
  protected void lazyLoad() {
    if (isVisible && isPrepared) {
      presenter.updatePosition(1);
      if (recyclerGoodsList.getAdapter() == null) { // 首次加载页面请求
        if (mActivity != null) {
          presenter.initList();
          presenter.loadData(GoodsListController.LOAD_LAZY);
        }
      } else { // 页面不是第一次打开
        presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override
  public BetterRecyclerView getRecyclerGoodsList() {
    return recyclerGoodsList;
  }

  @Override
  public RushBuyRoundBean getRoundBean() {
    return roundBean;
  }

  @Override
  public String getRoundShowTitle() {
    return null;
  }

  @Override
  public LoadStatusHelper getStatusHelper() {
    return null;
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public LinearLayoutManager getLinearLayoutManager() {
    return layoutManager;
  }

  @Override
  public RelativeLayout getRelativeEmptyBase() {
    return relativeEmptyBase;
  }

  /**
   * Each of the floating-button, coordinator and app-bar getters returns the host's static view.
   * It is null before any IndexDdqNewFragment has run createView, or after it cleared them.
   */
  @Override
  public RelativeLayout getRelativeFloatBtn() {
    return IndexDdqNewFragment.getRelativeFloatBtn();
  }

  @Override
  public LinearLayout getLinearFloatBtnNum() {
    return IndexDdqNewFragment.getLinearFloatBtnNum();
  }

  @Override
  public LinearLayout getLinearFloatBtnToTop() {
    return IndexDdqNewFragment.getLinearFloatBtnToTop();
  }

  @Override
  public CoordinatorLayout getCoordinatorLayout() {
    return IndexDdqNewFragment.getCoordinatorLayout();
  }

  @Override
  public AppBarLayout getAppBarLayout() {
    return IndexDdqNewFragment.getAppBarLayout();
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
  public Button getBtnErrorReload() {
    return btnErrorReload;
  }

  @Override
  public void onItemClick(int position) {
  }

  @Override
  public void onRefresh() {
    presenter.loadData(GoodsListController.LOAD_REFRESH);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }
}
