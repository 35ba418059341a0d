package com.galvifen.shoppingguide.page.index.home.presenter;

/**
 * 首页分类商品列表
 */
public interface HomeCategoryPresenter
{
    void initListView();

    void initOrderView();

    void loadGoodsList(int loadCode);

    void setCurrentPosition(int position);
}
