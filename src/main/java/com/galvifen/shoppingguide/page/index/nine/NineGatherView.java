/*
 * Exposes the parts of the 9.9 gathered-goods screen that NineGatherPresenter wires into a
 * GoodsListController. These are the host activity whose intent carries the tag, the goods
 * recycler and the swipe layout. They also include the loading and network-error views, the reload
 * button and the floating button layout.
 */
package com.galvifen.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherView {

    LinearLayout getNetErrorLayout();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getGoodsRecyclerView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatToTopLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();
}
