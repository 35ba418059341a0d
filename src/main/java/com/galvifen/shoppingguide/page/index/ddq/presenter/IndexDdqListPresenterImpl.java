/*
 * Builds a GoodsListController for one rush-buy round, with an empty view and a float button tied
 * to the app bar. It then loads that round's goods by the round's id. The controller is created
 * lazily, so loadData works even if initList was never called.
 */
package com.galvifen.shoppingguide.page.index.ddq.presenter;

import com.galvifen.shoppingguide.page.index.ddq.IndexDdqListView;
import com.galvifen.shoppingguide.ui.list.GoodsListController;

/**
 * 抢购场次商品列表: goods?round=场次id
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter
{
    private final IndexDdqListView view;
    private GoodsListController controller;

    public IndexDdqListPresenterImpl(IndexDdqListView view)
    {
        this.view = view;
    }

    @Override
    public void initList()
    {
        controller = new GoodsListController(view.getHostActivity(), view.getRecyclerGoodsList(),
                view.getSwipeToLoadLayout(), view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload())
                .setEmptyView(view.getRelativeEmptyBase())
                .setFloatViews(view.getRelativeFloatBtn(), view.getAppBarLayout());
        controller.init();
    }

    @Override
    public void loadData(int loadCode)
    {
        // If the page starts loading before initList has run, the list is built here first.
        if (controller == null)
        {
            initList();
        }
        controller.load("goods?round=" + view.getRoundBean().getId(), loadCode);
    }

    @Override
    public void updatePosition(int position)
    {
        // Before the list exists the call is ignored. The position argument is not used, because
        // the controller works out the position itself.
        if (controller != null)
        {
            controller.updatePosition();
        }
    }
}
