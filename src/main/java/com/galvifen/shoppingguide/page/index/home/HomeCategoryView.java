/*
 * View contract for one home category goods list. It supplies the host activity, the category id
 * and name, the goods list with its grid manager, the snap views, and the refresh, loading and
 * error views. It also supplies the sort-order widget and the floating ad, count and to-top
 * controls. HomeCategoryPresenterImpl reads the id and the current order from it to build each
 * request.
 */
package com.galvifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvifen.shoppingguide.ui.widget.GoodsListOrderByView;
import com.galvifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryId();

    String getCategoryName();

    View getSnapTopView();

    View getSnapBottomView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getFloatAdView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    GoodsListOrderByView getOrderView();

    Button getBtnErrorReload();
}
