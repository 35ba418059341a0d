package com.galvifen.shoppingguide.page.index.home.presenter;

import com.galvifen.shoppingguide.page.index.home.IndexHomeView;
import com.galvifen.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页Tab
 */
public class IndexHomePresenter
{
    private final IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view)
    {
        this.view = view;
    }

    public void loadData()
    {
    }

    public void initHeader()
    {
    }

    public void initContent()
    {
    }

    public void initFloat()
    {
    }

    public void initCategoryGrid()
    {
    }

    public void toSearch()
    {
    }

    public void openUrl(String url)
    {
    }

    public BaseFragment getPageFragment(int position)
    {
        return null;
    }

    public void refreshOnVisible()
    {
    }

    public void pause()
    {
    }

    public void resume()
    {
    }
}
