/*
 * Hosts a tab indicator, a view pager, loading and network-error views, and a coordinator layout
 * with an app bar and a floating button group. The presenter is created in initPresenter and asked
 * to load only once the fragment is both visible and prepared. The app bar, coordinator and
 * floating-button views are published through static fields, and the app bar's vertical offset
 * through appBarOffset, so that IndexDdqNewListFragment can read them without a reference to this
 * instance. The order is createView, which fills the statics, then initViews, which listens for
 * offsets and calls lazyLoad, and finally onDestroyView, which clears the statics.
 */
package com.galvifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.galvifen.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.galvifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galvifen.shoppingguide.ui.widget.HackyViewPager;
import com.galvifen.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.galvifen.shoppingguide.util.log.LogUtil;
import com.galvifen.shoppingguide.util.stat.PageStatUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

  @Bind(R.id.relative_tab_bac)
  RelativeLayout                   relativeTabBac;
  @Bind(R.id.recycler_indicator)
  RecyclerIndicatorView            recIndicator;
  /**
   * Static so that list fragments can reach it through the static getters. The value always
   * belongs to the instance whose createView ran last.
   */
  private static RelativeLayout    relativeFloatBtn;
  private static LinearLayout      linearFloatBtnNum;
  private static LinearLayout      linearFloatBtnToTop;
  @Bind(R.id.viewpager)
  HackyViewPager                   viewpager;
  @Bind(R.id.linear_loading)
  LinearLayout                     linearLoading;
  @Bind(R.id.linear_net_error_reload)
  LinearLayout                     linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView                         tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button                           btnErrorReload;

  private static TextView tvFloatBtnNumCurrent;
  private static TextView tvFloatBtnNumTotal;
  public        static CoordinatorLayout coordinatorLayout;
  public        static AppBarLayout               appBarLayout;

  private IndexDdqPresenter presenter;

  /**
   * Last vertical offset reported by the app bar. AppBarLayout reports 0 when fully expanded and
   * negative values as it collapses, and the list fragment tests for values below 0.
   */
  public static int appBarOffset = 0;

  /**
   * Returns true for every key code except KEYCODE_BACK; the event argument is not read.
   */
  public static boolean isNotBackKey(int keyCode, KeyEvent event) {
    return keyCode != KeyEvent.KEYCODE_BACK;
  }


  public static LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
  }

  public static RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  public static LinearLayout getLinearFloatBtnToTop() {
    return linearFloatBtnToTop;
  }

  public static CoordinatorLayout getCoordinatorLayout() {
    return coordinatorLayout;
  }

  public static AppBarLayout getAppBarLayout() {
    return appBarLayout;
  }

  /**
   * Stores the tag in the arguments under the key "tag".
   */
  public static IndexDdqNewFragment newInstance(String tag) {
    Bundle b = new Bundle();
    b.putString("tag", tag);
    IndexDdqNewFragment ddqFragment = new IndexDdqNewFragment();
    ddqFragment.setArguments(b);
    return ddqFragment;
  }

  @Override
  protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The static views are not @Bind fields, so they are looked up here by hand from the fresh
    // root view, replacing any values left by an earlier instance.
    rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
    relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
    linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
    linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
    tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
    tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
    coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
    appBarLayout = rootView.findViewById(R.id.app_bar_layout);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    if (isVisible) {
    }
  }

  @Override
  protected void initViews() {
    // Must run after createView, because appBarLayout is only set there.
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        appBarOffset = offset;
      }
    });
    // The flag is set before lazyLoad so that its isPrepared check can pass when the fragment is
    // already visible.
    isPrepared = true;
    lazyLoad();
  }

  @Override
  public void initPresenter() {
    presenter = new IndexDdqPresenterImpl(this);
  }

  /**
   * Loads only when visible and prepared, and only while the view pager has no adapter. Once an
   * adapter is set, repeat visits do nothing. Exceptions from the presenter are logged, not
   * rethrown.
   */
  @Override
  protected void lazyLoad() {
    if (isVisible && isPrepared) {
      try {
        if (viewpager != null && viewpager.getAdapter() == null) {
          presenter.loadData();
        }
      } catch (Exception e) {
        LogUtil.error("IndexFragments-error-->" + e.toString());
      }
    }
  }

  @Override
  protected void onShow() {
    super.onShow();
    PageStatUtil.recordPage(getContext(), "");
  }

  @Override
  public LinearLayout getLinearErrorReload() {
    return linearErrorReload;
  }

  @Override
  public Button getBtnErrorReload() {
    return btnErrorReload;
  }

  @Override
  public void onDestroyView() {
    // The static views are checked and cleared after super.onDestroyView. This relies on rootView
    // being readable at that point.
    super.onDestroyView();
    ButterKnife.unbind(this);
    //释放静态控件, 已被后来的实例替换的不动
    if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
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
  public void onNewIntent(Intent intent) {

  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  /**
   * Returns the child fragment manager, so anything built from it is nested inside this fragment.
   */
  @Override
  public FragmentManager getSupportFragmentManager() {
    return getChildFragmentManager();
  }

  @Override
  public RelativeLayout getRelativeTabBac() {
    return relativeTabBac;
  }

  @Override
  public RecyclerIndicatorView getRecyclerIndicator() {
    return recIndicator;
  }

  @Override
  public HackyViewPager getViewPager() {
    return viewpager;
  }

  @Override
  public LinearLayout getLinearLoading() {
    return linearLoading;
  }
}
