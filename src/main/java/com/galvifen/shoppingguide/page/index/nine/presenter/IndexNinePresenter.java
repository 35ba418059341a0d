/*
 * Loads the nine endpoint. Its nav array becomes a four-column grid of entries that open
 * NineGatherGoodsListActivity with the entry's tag and title. Its categories array becomes one
 * NineGoodsListFragment page per category. The loading, error and swipe-refresh indicators are
 * toggled around each request, and a retry is bound to the error layout. Pull-to-refresh goes to
 * the current category page once pages exist, and to the whole tab otherwise.
 */
package com.galvifen.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvifen.shoppingguide.net.ApiClient;
import com.galvifen.shoppingguide.page.index.nine.IndexNineView;
import com.galvifen.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.galvifen.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.galvifen.shoppingguide.ui.adapter.PageFragmentAdapter;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.util.common.StatusBarUtil;
import com.galvifen.shoppingguide.util.intent.IntentHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 9.9 Tab: nine 接口的导航(打开汇总商品页)与分类页
 */
public class IndexNinePresenter
{
    private final IndexNineView view;

    public IndexNinePresenter(IndexNineView view)
    {
        this.view = view;
    }

    /**
     * @param loadCode LOAD_REFRESH 下拉刷新时用下拉的指示, 不显示加载中
     */
    public void loadData(int loadCode)
    {
        // A pull-to-refresh already shows its own indicator, so the full loading layout is shown
        // only for other codes such as LOAD_FIRST.
        if (loadCode != GoodsListController.LOAD_REFRESH)
        {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Clear an earlier error before the new request.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get(view.getHostActivity(), "nine", new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                view.getLoadingLayout().setVisibility(View.GONE);
                // Stopped in both outcomes, so a refresh started from refresh() ends whether the
                // request succeeds or fails.
                view.getSwipeLayout().setRefreshing(false);
                // Each success builds new navigation and pager adapters from the reply.
                showNavigation(((JSONObject) data).optJSONArray("nav"));
                showPages(((JSONObject) data).optJSONArray("categories"));
            }

            @Override
            public void onFailure(String msg)
            {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                GoodsListController.bindNetError(view.getHostActivity(), view.getErrorReloadLayout(),
                        view.getErrorReloadButton(), new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Retry uses LOAD_FIRST so the loading layout is shown again.
                                loadData(GoodsListController.LOAD_FIRST);
                            }
                        });
            }
        });
    }

    private void showNavigation(final JSONArray nav)
    {
        RecyclerView recycler = view.getRecyclerNavigation();
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>()
        {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                TextView entry = new TextView(parent.getContext());
                entry.setGravity(Gravity.CENTER);
                entry.setMinHeight(StatusBarUtil.dpToPx(48));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(entry)
                {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
            {
                // Each bind sets a new listener, so a click opens the entry the holder currently
                // shows.
                final JSONObject entry = nav.optJSONObject(position);
                ((TextView) holder.itemView).setText(entry.optString("title"));
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                        // NineGatherPresenter reads intent_tag to build its goods?tag= query.
                        intent.putExtra("intent_tag", entry.optString("tag"));
                        intent.putExtra("intent_title", entry.optString("title"));
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount()
            {
                // The count comes from the nav array captured when this adapter was built.
                return nav.length();
            }
        });
    }

    private void showPages(JSONArray categories)
    {
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // pages and titles are filled in step, so tab i shows the name of category i and its page
        // loads that category's id.
        for (int i = 0; i < categories.length(); i++)
        {
            pages.add(NineGoodsListFragment.newInstance(categories.optJSONObject(i).optString("id")));
            titles.add(categories.optJSONObject(i).optString("name"));
        }
        view.getViewPager().setAdapter(new PageFragmentAdapter(view.getPageFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 下拉刷新: 重新加载当前分类页; 还没有分类页时(如网络错误)重新加载整个Tab
     */
    public void refresh()
    {
        // Once pages exist, the cast below relies on showPages putting only NineGoodsListFragment
        // pages in the adapter.
        if (view.getViewPager().getAdapter() == null)
        {
            // LOAD_REFRESH keeps the full loading layout hidden while the pull indicator shows
            // progress.
            loadData(GoodsListController.LOAD_REFRESH);
            return;
        }
        ((NineGoodsListFragment) view.getViewPager().getAdapter().getItem(view.getViewPager().getCurrentItem()))
                .loadData(GoodsListController.LOAD_REFRESH);
    }

    /**
     * 推送链接: 打开网页
     */
    public void handlePushUrl(String url)
    {
        IntentHelper.openUrl(view.getHostActivity(), url);
    }
}
