package com.galvifen.shoppingguide.page.index.home.presenter;

import com.galvifen.shoppingguide.page.index.home.HomePickView;

/**
 * 首页精选
 */
public class HomePickPresenter
{
    public static String pushUrl = "";

    private final HomePickView view;

    public HomePickPresenter(HomePickView view)
    {
        this.view = view;
    }

    public void loadPickData()
    {
    }

    public void handlePushUrl(String url)
    {
    }

    public void setCurrentPosition(int position)
    {
    }

    public void release()
    {
    }
}
