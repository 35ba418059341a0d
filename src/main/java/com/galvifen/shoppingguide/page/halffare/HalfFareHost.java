/*
 * Declares the views and activity that a half-fare host screen exposes (tab layout, view pager,
 * header, footer, back button and top layout), so page code can reach them through one contract.
 */
package com.galvifen.shoppingguide.page.halffare;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvifen.shoppingguide.ui.activity.base.BaseFgActivity;
import com.galvifen.shoppingguide.ui.widget.HackyViewPager;
import com.galvifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HalfFareHost {

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    BaseFgActivity getBaseActivity();

    LinearLayout getHeaderLayout();

    LinearLayout getFooterLayout();

    Button getBackButton();

    RelativeLayout getTopRelativeLayout();
}
