/*
 * View contract for the home tab. It exposes the host activity and the same screen as a Fragment,
 * plus the tab layout with its pager, the popup category grid and the search recommendation text.
 * It also exposes the sign base layouts, the strategy views, the msg point view, the error reload
 * layout, and the floating ad with its image and close area.
 */
package com.galvifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvifen.shoppingguide.ui.widget.HackyViewPager;
import com.galvifen.shoppingguide.ui.widget.MyGridView;
import com.galvifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyBase();

    HackyViewPager getViewPager();

    MyGridView getGridPopCategory();

    LinearLayout getErrorReloadLayout();

    TextView getSearchRecommendView();

    RelativeLayout getSignRelativeBase();

    LinearLayout getNotSignedBase();

    LinearLayout getSignedBase();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment asFragment();

    LinearLayout getFloatAdLayout();

    LinearLayout getFloatCloseLayout();

    CustomTabLayout getTabLayout();

    ImageView getFloatImage();
}
