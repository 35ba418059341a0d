/*
 * Fetches the rush-buy rounds, then puts one page fragment and one tab title per round into the
 * view pager and indicator, opening on the round in progress. The loading and error layouts are
 * toggled around the request, and a failure binds the reload button to repeat it. Subclasses
 * change only the page type, by overriding createPage.
 */
package com.galvifen.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.model.RushBuyRoundBean;
import com.galvifen.shoppingguide.net.ApiClient;
import com.galvifen.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.galvifen.shoppingguide.page.index.ddq.IndexDdqView;
import com.galvifen.shoppingguide.ui.adapter.PageFragmentAdapter;
import com.galvifen.shoppingguide.ui.list.GoodsListController;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购场次: 每场一个Tab和一页商品, 默认选中抢购中的场次
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter
{
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view)
    {
        this.view = view;
    }

    @Override
    public void loadData()
    {
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        ApiClient.get(view.getHostActivity(), "rounds?kind=ddq", new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                view.getLinearLoading().setVisibility(View.GONE);
                // The data field must be a JSON array for this cast to succeed.
                showRounds(RushBuyRoundBean.listFromJson((JSONArray) data));
            }

            @Override
            public void onFailure(String msg)
            {
                view.getLinearLoading().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                // The retry calls loadData again, which shows loading and hides the error layout
                // before the new request.
                GoodsListController.bindNetError(view.getHostActivity(), view.getLinearErrorReload(), view.getBtnErrorReload(), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadData();
                    }
                });
            }
        });
    }

    private void showRounds(List<RushBuyRoundBean> rounds)
    {
        // Each round's status is used as an index into round_status, so it must stay within that
        // array. For example, status 1 picks the second name.
        String[] statusNames = view.getHostActivity().getResources().getStringArray(R.array.round_status);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rounds.size(); i++)
        {
            pages.add(createPage(rounds.get(i), i));
            // Each title has two lines: the round's display text, then its status name.
            titles.add(rounds.get(i).getRound_show() + "\n" + statusNames[rounds.get(i).getStatus()]);
        }
        view.getViewPager().setAdapter(new PageFragmentAdapter(view.getSupportFragmentManager(), pages, titles));
        view.getRecyclerIndicator().setViewPager(view.getViewPager());
        // Jumps without animation to the first round in progress, or to page 0 when no round is in
        // progress.
        view.getViewPager().setCurrentItem(RushBuyRoundBean.indexOfOnNow(rounds), false);
    }

    /**
     * 场次页面
     */
    protected Fragment createPage(RushBuyRoundBean round, int index)
    {
        // Default page for the home tab; index is the round's position in the list.
        return IndexDdqNewListFragment.newInstance(round, index);
    }
}
