/*
 * Fetches the half-price rounds and converts them to RushBuyRoundBean objects. It shows one tab
 * and goods page per round, with the selected round's label as the subtitle. The loading, error
 * and subtitle views are reached through static getters on HalfFareNewActivity, while the pager,
 * tab strip and fragment manager come from the host. After building the pages it jumps to the
 * round chosen by RushBuyRoundBean.indexOfOnNow.
 */
package com.galvifen.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galvifen.shoppingguide.model.RushBuyRoundBean;
import com.galvifen.shoppingguide.net.ApiClient;
import com.galvifen.shoppingguide.page.halffare.HalfFareHost;
import com.galvifen.shoppingguide.page.halffare.HalfFareNewActivity;
import com.galvifen.shoppingguide.page.halffare.HalfFareNewGoodsListFragment;
import com.galvifen.shoppingguide.ui.adapter.PageFragmentAdapter;
import com.galvifen.shoppingguide.util.stat.track.event.LoadStatusHelper;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 半价场次: rounds?kind=half, 每场一个Tab和一页商品, 副标题为选中的场次
 */
public class HalfFareRoundsPresenter
{
    private final HalfFareHost host;

    public HalfFareRoundsPresenter(HalfFareHost host)
    {
        this.host = host;
    }

    public void loadRounds()
    {
        // Each attempt shows loading and clears an earlier error.
        HalfFareNewActivity.getLoadingLayout().setVisibility(View.VISIBLE);
        HalfFareNewActivity.getErrorLayout().setVisibility(View.GONE);
        ApiClient.get(host.getBaseActivity(), "rounds?kind=half", new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                HalfFareNewActivity.getLoadingLayout().setVisibility(View.GONE);
                showRounds(RushBuyRoundBean.listFromJson((JSONArray) data));
            }

            @Override
            public void onFailure(String msg)
            {
                HalfFareNewActivity.getLoadingLayout().setVisibility(View.GONE);
                HalfFareNewActivity.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds)
    {
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rounds.size(); i++)
        {
            // Each page gets its round, its index and its own LoadStatusHelper.
            pages.add(HalfFareNewGoodsListFragment.newInstance(rounds.get(i), i, new LoadStatusHelper()));
            // Tab titles and the subtitle both use getRound_show, so they match.
            titles.add(rounds.get(i).getRound_show());
        }
        ViewPager viewPager = host.getViewPager();
        viewPager.setAdapter(new PageFragmentAdapter(host.getBaseActivity().getSupportFragmentManager(), pages, titles));
        host.getTabLayout().setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps the subtitle on the selected round's label.
                HalfFareNewActivity.getSubtitleView().setText(rounds.get(position).getRound_show());
            }
        });
        int current = RushBuyRoundBean.indexOfOnNow(rounds);
        // Set directly because selecting the item that is already current, such as index 0 on a
        // fresh pager, reports no page selection. An empty list gets an empty subtitle without
        // reading any round.
        HalfFareNewActivity.getSubtitleView().setText(rounds.isEmpty() ? "" : rounds.get(current).getRound_show());
        // false jumps without the scroll animation.
        viewPager.setCurrentItem(current, false);
    }
}
