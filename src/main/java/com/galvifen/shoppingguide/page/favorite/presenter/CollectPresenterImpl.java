package com.galvifen.shoppingguide.page.favorite.presenter;

import com.galvifen.shoppingguide.page.favorite.CollectView;

/**
 * 收藏列表: collect?token=
 */
public class CollectPresenterImpl implements CollectPresenter
{
    private final CollectView view;

    public CollectPresenterImpl(CollectView view)
    {
        this.view = view;
    }

    @Override
    public void init()
    {
    }

    @Override
    public void loadData(int loadCode)
    {
    }
}
