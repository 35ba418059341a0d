/*
 * Defines what a list presenter needs from one half-fare goods list page: the recycler view with
 * its layout manager and refresh layout, the round data and its display label, a load-status
 * object for stats, the host activity, and the page's loading, empty and error views.
 * HalfFareNewGoodsListFragment implements it and passes itself to HalfFarePresenter.
 */
package com.galvifen.shoppingguide.page.halffare;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvifen.shoppingguide.model.RushBuyRoundBean;
import com.galvifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.galvifen.shoppingguide.util.stat.track.event.LoadStatusHelper;

public interface HalfFareListView {

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    LoadStatusHelper getFromStat();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayoutManager getLayoutManager();

    Activity getHostActivity();

    RelativeLayout getEmptyLayout();

    /**
     * The getParent methods return views that belong to the enclosing screen rather than to the
     * page; the fragment reads them from static accessors on HalfFareNewActivity.
     */
    RelativeLayout getParentErrorLayout();

    LinearLayout getParentLoadingLayout();

    TextView getParentTitleView();

    TextView getParentSubtitleView();

    LinearLayout getParentFooterLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

}
