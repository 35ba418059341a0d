/*
 * Contract for a goods list that is set up, then loaded with a load code.
 */
package com.galvifen.shoppingguide.page.index.nine.presenter;

/**
 * 9.9汇总商品列表
 */
public interface GatherGoodsPresenter
{
    void init();

    void loadData(int loadCode);
}
