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

    LinearLayout getTopBadgeViewHolder();

    StaggeredGridLayoutManager getStaggeredLayoutManager();

    Activity getHostActivity();

    View getTopTitleView();

    View getTopSubtitleView();

    View getTopInfoView();

    View getTopTimerView();

    View getBackgroundView();

    View getNewsArrivalView();

    View getTopIconView();

    View getTopBadgeView();

    RecyclerView getNewsArrivalRecycler();

    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isTopShown();

    LinearLayout getTopLinearLayout();

    RelativeLayout getTopRelativeLayout();

    LinearLayout getTopBottomLayout();

    TextView getTopLeftTextView();

    TextView getTopRightTextView();
}
