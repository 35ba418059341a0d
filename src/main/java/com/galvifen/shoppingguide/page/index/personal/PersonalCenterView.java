/*
 * Lists what the personal center presenter may reach on its screen: the host activity and the
 * individual widgets of each section, from user info and sign-in through points, orders and the
 * three grids.
 */
package com.galvifen.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvifen.shoppingguide.ui.widget.MyGridView;
import com.galvifen.shoppingguide.ui.widget.pic.UImageView;

/**
 * The fragment implements every getter by returning one of its fields, so the widgets come back
 * null outside the fragment's view lifetime.
 */
public interface PersonalCenterView {

    LinearLayout getTkToolsBaseLayout();

    MyGridView getTkToolsGrid();

    Activity getHostActivity();

    TextView getPointNumText();

    TextView getEstimateMonthText();

    LinearLayout getActivityBaseLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsBaseLayout();

    MyGridView getToolsGrid();

    ImageView getUserLogoView();

    TextView getLoginRegisterText();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignLayout();

    TextView getNotSignText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateTodayText();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActBaseLayout();

    UImageView getConfigActImage();

}
