/*
 * Drives the two-column pick list on the home tab. It hands the view's recycler, swipe layout and
 * page-level loading and error views to one GoodsListController and asks it for goods?pick=1. The
 * controller is built lazily on the first load and kept until release, so later loads reuse it as
 * refreshes. Pushed links go to the host activity, and page-visible calls go to the controller.
 */
package com.galvifen.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.widget.Button;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.home.HomePickView;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.util.intent.IntentHelper;

/**
 * 首页精选: goods?pick=1, 两列
 */
public class HomePickPresenter
{
    public static String pushUrl = "";

    private final HomePickView view;
    private GoodsListController controller;

    public HomePickPresenter(HomePickView view)
    {
        this.view = view;
    }

    public void loadPickData()
    {
        // Default for reuse: every call made after the controller exists is a refresh of the same
        // list.
        int loadCode = GoodsListController.LOAD_REFRESH;
        if (controller == null)
        {
            // The loading and error views are looked up inside the swipe layout's parent, so that
            // container must hold them.
            View page = (View) view.getSwipeToLoadLayout().getParent();
            controller = new GoodsListController(view.getHostActivity(), view.getNewsArrivalRecycler(), view.getSwipeToLoadLayout(),
                    page.findViewById(R.id.linear_loading), page.findViewById(R.id.linear_net_error_reload),
                    page.findViewById(R.id.btn_net_error_reload))
                    .setFloatViews(view.getFloatBtn(), null);
            controller.init();
            // Only the call that builds the controller loads with LOAD_FIRST.
            loadCode = GoodsListController.LOAD_FIRST;
        }
        controller.load("goods?pick=1", loadCode);
    }

    /**
     * 推送链接: 打开网页
     */
    public void handlePushUrl(String url)
    {
        IntentHelper.openUrl(view.getHostActivity(), url);
    }

    /**
     * 页面显示时接管悬浮按钮; 当前位置由列表自身算出, 不用传入的位置
     */
    public void setCurrentPosition(int position)
    {
        if (controller != null)
        {
            controller.updatePosition();
        }
    }

    public void release()
    {
        // Dropping the controller makes the next loadPickData build a fresh one and load with
        // LOAD_FIRST again.
        controller = null;
    }
}
