/*
 * Loads the goods for one 9.9 navigation tag into a vertical list. The tag comes from the
 * intent_tag extra that IndexNinePresenter puts on the activity's intent. The GoodsListController
 * is built by init, or lazily by the first loadData, and reused for each later load.
 */
package com.galvifen.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.galvifen.shoppingguide.page.index.nine.NineGatherView;
import com.galvifen.shoppingguide.ui.list.GoodsListController;

/**
 * 9.9汇总商品列表: goods?tag=intent_tag
 */
public class NineGatherPresenter implements GatherGoodsPresenter
{
    private final NineGatherView view;
    private GoodsListController controller;

    public NineGatherPresenter(NineGatherView view)
    {
        this.view = view;
    }

    @Override
    public void init()
    {
        // The layout manager is set before the controller is given the recycler.
        view.getGoodsRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.VERTICAL, false));
        controller = new GoodsListController(view.getHostActivity(), view.getGoodsRecyclerView(), view.getSwipeLayout(),
                view.getLoadingLayout(), view.getNetErrorLayout(), view.getErrorReloadButton())
                .setFloatViews(view.getFloatBtnLayout(), null);
        controller.init();
    }

    @Override
    public void loadData(int loadCode)
    {
        if (controller == null)
        {
            init();
        }
        // A missing extra is concatenated as the text null.
        controller.load("goods?tag=" + view.getHostActivity().getIntent().getStringExtra("intent_tag"), loadCode);
    }
}
