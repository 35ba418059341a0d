/*
 * init must run before loadData. loadData may then be called again and again with a load code.
 */
package com.galvifen.shoppingguide.page.favorite.presenter;

/**
 * 收藏列表
 */
public interface CollectPresenter
{
    void init();

    void loadData(int loadCode);
}
