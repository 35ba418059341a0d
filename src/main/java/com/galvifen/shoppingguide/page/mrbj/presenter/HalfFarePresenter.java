/*
 * Loads the goods of one half-price round, goods?half= with the round id from the view. They go
 * into a GoodsListController that also shows an empty view and has no floating buttons. prepare
 * builds the controller, load builds it on demand, and setPosition only repositions one that
 * already exists.
 */
package com.galvifen.shoppingguide.page.mrbj.presenter;

import com.galvifen.shoppingguide.page.halffare.HalfFareListView;
import com.galvifen.shoppingguide.ui.list.GoodsListController;

/**
 * 半价场次商品列表: goods?half=场次id
 */
public class HalfFarePresenter implements ListPresenter
{
    private final HalfFareListView view;
    private GoodsListController controller;

    public HalfFarePresenter(HalfFareListView view)
    {
        this.view = view;
    }

    @Override
    public void prepare()
    {
        controller = new GoodsListController(view.getHostActivity(), view.getRecyclerView(), view.getRefreshLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton())
                .setEmptyView(view.getEmptyLayout());
        controller.init();
    }

    @Override
    public void load(int loadCode)
    {
        if (controller == null)
        {
            // Building here means load works even if prepare was never called.
            prepare();
        }
        // Each load reads the round bean held by the view when it is called.
        controller.load("goods?half=" + view.getRoundBean().getId(), loadCode);
    }

    @Override
    public void setPosition(int position)
    {
        // Before the first load there is no controller and the call does nothing.
        if (controller != null)
        {
            controller.updatePosition();
        }
    }
}
