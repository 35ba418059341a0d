/*
 * View contract for the home pick page. It exposes the host activity, a staggered-grid layout
 * manager, the banner, nor, background and two pick fixation base views, and the news-arrival view
 * with its list. It also exposes the snap views, the refresh layout, the floating ad, count and
 * to-top controls, and whether the category popup is open.
 */
package com.galvifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomePickView {

    LinearLayout getFloatBtnToTop();

    StaggeredGridLayoutManager getStaggeredLayoutManager();

    Activity getHostActivity();

    View getBannerBacView();

    View getNorBacView();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getBackgroundView();

    View getNewsArrivalView();

    View getSnapTopView();

    View getSnapBottomView();

    RecyclerView getNewsArrivalRecycler();

    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isCategoryPopOpen();

    LinearLayout getFloatAdView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();
}
