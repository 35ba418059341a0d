/*
 * Lists what IndexNinePresenter needs from the 9.9 tab's screen. That covers the pager and tab
 * strip that receive the category pages and the fragment manager for their adapter. It also covers
 * the navigation recycler and the swipe layout whose indicator is stopped after each load. The
 * loading and error-reload views and their retry button complete the set.
 */
package com.galvifen.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {

    ViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getRecyclerNavigation();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
