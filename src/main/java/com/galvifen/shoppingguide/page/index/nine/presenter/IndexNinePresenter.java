package com.galvifen.shoppingguide.page.index.nine.presenter;

import com.galvifen.shoppingguide.page.index.nine.IndexNineView;

/**
 * 9.9 Tab: 导航与分类页
 */
public class IndexNinePresenter
{
    private final IndexNineView view;

    public IndexNinePresenter(IndexNineView view)
    {
        this.view = view;
    }

    public void loadData(int loadCode)
    {
    }

    public void refresh()
    {
    }

    public void handlePushUrl(String url)
    {
    }
}
