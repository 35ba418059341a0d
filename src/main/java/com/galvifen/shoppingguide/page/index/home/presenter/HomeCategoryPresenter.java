/*
 * Contract for one category list: set up the list and sort view, load pages, and update the float
 * button.
 */
package com.galvifen.shoppingguide.page.index.home.presenter;

/**
 * 首页分类商品列表
 */
public interface HomeCategoryPresenter
{
    void initListView();

    void initOrderView();

    void loadGoodsList(int loadCode);

    /**
     * 页面显示时接管悬浮按钮; 当前位置由列表自身算出, 不用传入的位置
     */
    void setCurrentPosition(int position);
}
