/*
 * Single entry point: loadData fetches the rounds and builds their pages.
 */
package com.galvifen.shoppingguide.page.index.ddq.presenter;

/**
 * 抢购场次
 */
public interface IndexDdqPresenter
{
    void loadData();
}
