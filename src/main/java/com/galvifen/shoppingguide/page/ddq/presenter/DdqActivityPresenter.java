/*
 * Reuses the whole round-loading flow of IndexDdqPresenterImpl and only swaps the page built for
 * each round. As a result, the standalone rush-buy screen shows DdqListFragment pages instead of
 * the home tab's pages.
 */
package com.galvifen.shoppingguide.page.ddq.presenter;

import android.support.v4.app.Fragment;

import com.galvifen.shoppingguide.model.RushBuyRoundBean;
import com.galvifen.shoppingguide.page.ddq.DdqListFragment;
import com.galvifen.shoppingguide.page.index.ddq.IndexDdqView;
import com.galvifen.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.galvifen.shoppingguide.util.stat.track.event.LoadStatusHelper;

/**
 * 抢购页面: 与首页抢购Tab相同, 页面为DdqListFragment
 */
public class DdqActivityPresenter extends IndexDdqPresenterImpl
{
    public DdqActivityPresenter(IndexDdqView view)
    {
        super(view);
    }

    /**
     * showRounds calls this once per round, in list order. Each page gets its own new
     * LoadStatusHelper.
     */
    @Override
    protected Fragment createPage(RushBuyRoundBean round, int index)
    {
        return DdqListFragment.newInstance(round, index, new LoadStatusHelper());
    }
}
