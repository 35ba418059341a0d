/*
 * Binds HomePickNewFragment's six view fields to ids in its layout and nulls them again.
 * vHomePickBac is declared as a plain View, so findRequiredView alone fetches it; the other fields
 * go through castView to reach their declared types. A missing id makes bind fail with a message
 * naming the field. unbind is reached through ButterKnife.unbind in the fragment's onDestroyView.
 */
package com.galvifen.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;

@SuppressWarnings("unchecked")
public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.vHomePickBac = finder.<View>findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");

        // Bound as a RecyclerView to match the field type; the fragment gives it a staggered
        // two-column layout manager in setupViews.
        target.recyclerNewsArrival = finder.<RecyclerView>castView((View)finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target,
                "field 'recyclerNewsArrival'");

        target.mSwipeToLoadLayout = finder.<SwipeToLoadLayout>castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");

        // The network-error panel; the presenter reaches it only through this field, which the
        // fragment does not expose through a getter.
        target.linearErrorReload = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");

        target.tvNetErrorGoNetSetting = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");

        target.btnErrorReload = finder.<Button>castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {

        // After this, the fragment's getters for these views return null until the next bind.
        target.vHomePickBac = null;
        target.recyclerNewsArrival = null;

        target.mSwipeToLoadLayout = null;

        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;

    }
}
