package com.galvifen.shoppingguide.page.mrbj.presenter;

/**
 * 特惠商品列表
 */
public interface ListPresenter
{
    void prepare();

    void load(int loadCode);

    void setPosition(int position);
}
