/*
 * Runs one home category's goods list on a GoodsListController that has a float button but no app
 * bar, and reloads with LOAD_FIRST whenever the sort order changes. Each request path carries the
 * category id and the order view's current order.
 */
package com.galvifen.shoppingguide.page.index.home.presenter;

import com.galvifen.shoppingguide.page.index.home.HomeCategoryView;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 首页分类商品列表: goods?cat=分类id&sort=排序
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter
{
    private final HomeCategoryView view;
    private GoodsListController controller;

    public HomeCategoryPresenterImpl(HomeCategoryView view)
    {
        this.view = view;
    }

    @Override
    public void initListView()
    {
        controller = new GoodsListController(view.getHostActivity(), view.getRecyclerGoodsList(), view.getSwipeToLoadLayout(),
                view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload())
                .setFloatViews(view.getFloatBtn(), null);
        controller.init();
    }

    @Override
    public void initOrderView()
    {
        view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener()
        {
            @Override
            public void onOrderChanged(int order)
            {
                // The new order is not passed on here. loadGoodsList reads it back from the order
                // view, so the request uses the newly chosen sort.
                loadGoodsList(GoodsListController.LOAD_FIRST);
            }
        });
    }

    @Override
    public void loadGoodsList(int loadCode)
    {
        // Lazy creation lets a load happen before initListView has been called.
        if (controller == null)
        {
            initListView();
        }
        controller.load("goods?cat=" + view.getCategoryId() + "&sort=" + view.getOrderView().getOrder(), loadCode);
    }

    @Override
    public void setCurrentPosition(int position)
    {
        // The call is ignored until the list exists. The position argument is not used, because
        // the controller computes its own position.
        if (controller != null)
        {
            controller.updatePosition();
        }
    }
}
