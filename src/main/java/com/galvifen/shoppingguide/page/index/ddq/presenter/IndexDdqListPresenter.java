/*
 * Contract for one round's goods page: build the list, load it by load code, and update the float
 * button.
 */
package com.galvifen.shoppingguide.page.index.ddq.presenter;

/**
 * 抢购场次商品列表
 */
public interface IndexDdqListPresenter
{
    void initList();

    void loadData(int loadCode);

    /**
     * 页面显示时接管悬浮按钮; 当前位置由列表自身算出, 不用传入的位置
     */
    void updatePosition(int position);
}
