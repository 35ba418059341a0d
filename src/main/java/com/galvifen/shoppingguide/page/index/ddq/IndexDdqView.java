/*
 * Declares what IndexDdqNewFragment hands to IndexDdqPresenterImpl: the tab background, the
 * indicator, the view pager, the loading and error views, the host activity and a fragment
 * manager. The fragment supplies its child fragment manager.
 */
package com.galvifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvifen.shoppingguide.ui.widget.HackyViewPager;
import com.galvifen.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {

    RelativeLayout getRelativeTabBac();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
