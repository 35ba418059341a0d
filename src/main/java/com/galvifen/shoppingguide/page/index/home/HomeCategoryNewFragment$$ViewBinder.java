/*
 * Connects HomeCategoryNewFragment's view fields to views in its inflated layout, then clears them
 * again. bind looks up each id with findRequiredView, which fails with an error naming the field
 * when the id is absent, and castView then casts the view to the field's type. unbind sets every
 * one of the seven fields back to null. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so these fields are usable only between those two calls.
 */
package com.galvifen.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.ui.widget.GoodsListOrderByView;
import com.galvifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;

@SuppressWarnings("unchecked")
public class HomeCategoryNewFragment$$ViewBinder<T extends HomeCategoryNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // 自定义recyclerview
        target.recyclerGoodsList = finder.<BetterRecyclerView>castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target,
                "field 'recyclerGoodsList'");

        // The swipe layout that holds the list; the fragment registers itself as its refresh
        // listener in setupViews.
        target.mSwipeToLoadLayout = finder.<SwipeToLoadLayout>castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");

        target.orderView = finder.<GoodsListOrderByView>castView((View) finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category,
                "field 'orderView'");

        // 分类错误
        target.linearErrorReload = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");

        // A click on this text opens the system network settings; the fragment wires that up in
        // initNetSettingClick, which can only work after this assignment.
        target.tvNetErrorGoNetSetting = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");

        target.btnErrorReload = finder.<Button>castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");

        // Passing the same id and field description to both finder calls means any lookup or cast
        // error names the field that failed.
        target.linearLoading = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'");

    }

    @Override
    public void unbind(T target) {
        // 自定义recyclerview
        target.recyclerGoodsList = null;

        // Nulling these references means the fragment no longer holds views from the destroyed
        // hierarchy once onDestroyView has run.
        target.mSwipeToLoadLayout = null;

        target.orderView = null;

        // 分类页错误
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        // 加载中
        target.linearLoading = null;

    }
}
