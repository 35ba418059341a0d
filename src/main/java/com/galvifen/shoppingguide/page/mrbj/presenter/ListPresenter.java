/*
 * Presenter contract for a goods list: prepare, load by load code, and report a position.
 */
package com.galvifen.shoppingguide.page.mrbj.presenter;

/**
 * 特惠商品列表
 */
public interface ListPresenter
{
    void prepare();

    void load(int loadCode);

    /**
     * 页面显示时接管悬浮按钮; 当前位置由列表自身算出, 不用传入的位置
     */
    void setPosition(int position);
}
