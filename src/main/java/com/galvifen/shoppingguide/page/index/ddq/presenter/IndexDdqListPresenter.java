package com.galvifen.shoppingguide.page.index.ddq.presenter;

/**
 * 抢购场次商品列表
 */
public interface IndexDdqListPresenter
{
    void initList();

    void loadData(int loadCode);

    void updatePosition(int position);
}
