/*
 * Declares the views and data a goods-list presenter reads from its list page: the recycler, its
 * layout manager, the swipe layout, the loading, error and empty views, the floating buttons and
 * the host activity. IndexDdqNewListFragment implements it and passes itself to
 * IndexDdqListPresenterImpl.
 */
package com.galvifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvifen.shoppingguide.model.RushBuyRoundBean;
import com.galvifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.galvifen.shoppingguide.util.stat.track.event.LoadStatusHelper;

public interface IndexDdqListView{

    public BetterRecyclerView getRecyclerGoodsList();

    public RushBuyRoundBean getRoundBean();

    public String getRoundShowTitle();

    public LoadStatusHelper getStatusHelper();

    public SwipeToLoadLayout getSwipeToLoadLayout();

    public LinearLayoutManager getLinearLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    /**
     * An implementer may hand back views owned by another fragment, as IndexDdqNewListFragment
     * does with its host's static fields, so these can be null.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    Activity getHostActivity();
}
