/*
 * View contract that the favorites presenter drives. It supplies the host activity and every
 * widget the presenter fills, shows, hides or wires. The widgets fall into groups: the goods list
 * with its refresh, loading, error and not-logged-in views; the all and invalid rows, each with a
 * checkbox, a label and a bracketed count; the manage toggle with its label; and the delete bar.
 */
package com.galvifen.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface CollectView {

    CheckBox getCheckboxCollectAll();

    TextView getCollectManageText();

    TextView getCollectAllRemindText();

    LinearLayout getInvalidCheckboxLayout();

    TextView getCollectAllBracket1Text();

    TextView getCollectAllNumText();

    TextView getCollectAllBracket2Text();

    LinearLayout getCollectDeleteLayout();

    RecyclerView getGoodsListView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();

    Activity getHostActivity();

    LinearLayout getInvalidBaseLayout();

    CheckBox getCheckboxCollectInvalid();

    TextView getCollectInvalidRemindText();

    TextView getInvalidBracket1Text();

    TextView getInvalidNumText();

    TextView getInvalidBracket2Text();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckboxLayout();

    LinearLayout getCollectManageLayout();
}
