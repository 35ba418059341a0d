/*
 * Fetches the home endpoint and keeps the reply in home. From it the code fills the search hint,
 * builds a pager with a pick page followed by one page per category, and shows or hides the
 * floating ad. A failed fetch shows the error layout, whose reload button calls loadData again.
 * Sign-in and unread-message state come separately from the user endpoint each time the tab is
 * shown again. The page titles kept in titles are shared with the category pop-up grid.
 */
package com.galvifen.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.net.ApiClient;
import com.galvifen.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.galvifen.shoppingguide.page.index.home.HomePickNewFragment;
import com.galvifen.shoppingguide.page.index.home.IndexHomeView;
import com.galvifen.shoppingguide.page.search.SearchActivity;
import com.galvifen.shoppingguide.ui.adapter.PageFragmentAdapter;
import com.galvifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.util.common.LoginUtil;
import com.galvifen.shoppingguide.util.intent.IntentHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Tab: home 接口(搜索关键字, 分类页, 浮层广告), 签到与消息状态(user 接口)
 */
public class IndexHomePresenter
{
    private final IndexHomeView view;
    /**
     * Last successful home reply. It is null until the first success, and initContent and
     * initFloat both check for that.
     */
    private JSONObject home;
    /**
     * Pager titles in page order, with index 0 the pick page. The list is cleared and refilled in
     * place, so an adapter built on it earlier shares the same list object.
     */
    private final List<String> titles = new ArrayList<>();

    public IndexHomePresenter(IndexHomeView view)
    {
        this.view = view;
    }

    public void loadData()
    {
        final View errorLayout = view.getErrorReloadLayout();
        ApiClient.get(view.getHostActivity(), "home", new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                // Hide the error layout left by an earlier failed attempt before building content.
                errorLayout.setVisibility(View.GONE);
                home = (JSONObject) data;
                initContent();
                initFloat();
            }

            @Override
            public void onFailure(String msg)
            {
                errorLayout.setVisibility(View.VISIBLE);
                GoodsListController.bindNetError(view.getHostActivity(), errorLayout,
                        errorLayout.findViewById(R.id.btn_net_error_reload), new Runnable()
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

    /**
     * 搜索关键字, 第一次时建立页面: 精选页 + 每个分类一页
     */
    public void initContent()
    {
        if (home == null)
        {
            return;
        }
        // The search hint is refreshed on every call, even after the pages exist.
        view.getSearchRecommendView().setText(home.optString("search_word"));
        // Pages are built only once. A later home reply updates the hint but keeps the existing
        // tabs.
        if (view.getViewPager().getAdapter() != null)
        {
            return;
        }
        JSONArray categories = home.optJSONArray("categories");
        List<Fragment> pages = new ArrayList<>();
        titles.clear();
        // Page 0 is always the pick page, so category i sits at pager position i + 1. For example,
        // with two categories the titles are pick, first, second and the positions passed in are
        // 0, 1, 2.
        titles.add(view.getHostActivity().getString(R.string.home_pick));
        pages.add(HomePickNewFragment.newInstance(titles.get(0), "0", 0));
        for (int i = 0; i < categories.length(); i++)
        {
            JSONObject category = categories.optJSONObject(i);
            titles.add(category.optString("name"));
            pages.add(HomeCategoryNewFragment.newInstance(category.optString("name"), category.optInt("id"), i + 1));
        }
        // Uses the child fragment manager, since the pages live inside this tab's fragment.
        view.getViewPager().setAdapter(new PageFragmentAdapter(view.asFragment().getChildFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 签到与消息: 登录时按 user 接口显示, 未登录显示未签到
     */
    public void initHeader()
    {
        // Reset to not signed with no unread dot first, so logged-out users and failed requests
        // keep that state.
        showHeader(false, 0);
        if (!LoginUtil.isLoggedIn(view.getHostActivity()))
        {
            return;
        }
        ApiClient.get(view.getHostActivity(), "user?token=" + LoginUtil.getToken(view.getHostActivity()), new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                // signed must equal 1 to count as signed; any other or missing value shows the
                // not-signed base. The dot appears only for a positive unread count, so 0 or a
                // missing value hides it.
                showHeader(((JSONObject) data).optInt("signed") == 1, ((JSONObject) data).optInt("unread"));
            }

            @Override
            public void onFailure(String msg)
            {
            }
        });
    }

    private void showHeader(boolean signed, int unread)
    {
        view.getSignedBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignedBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getMsgPointView().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 浮层广告: 有广告时显示, 关闭按钮隐藏, 图片打开链接
     */
    public void initFloat()
    {
        // No reply yet and a reply without float_ad both hide the ad layout.
        final JSONObject floatAd = home == null ? null : home.optJSONObject("float_ad");
        view.getFloatAdLayout().setVisibility(floatAd == null ? View.GONE : View.VISIBLE);
        if (floatAd == null)
        {
            return;
        }
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing only hides the layout; a later initFloat with an ad shows it again.
                view.getFloatAdLayout().setVisibility(View.GONE);
            }
        });
        view.getFloatImage().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The url is read from the ad object captured when the listener was set.
                openUrl(floatAd.optString("url"));
            }
        });
    }

    /**
     * 分类弹层: 每页一个名称
     */
    public void initCategoryGrid()
    {
        // The grid lists the same titles as the pager, in the same order.
        view.getGridPopCategory().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    public void toSearch()
    {
        Intent intent = new Intent(view.getHostActivity(), SearchActivity.class);
        // The current hint text is passed as the starting search word.
        intent.putExtra(SearchActivity.INTENT_SEARCH_WORD, view.getSearchRecommendView().getText().toString());
        view.getHostActivity().startActivity(intent);
    }

    public void openUrl(String url)
    {
        IntentHelper.openUrl(view.getHostActivity(), url);
    }

    public BaseFragment getPageFragment(int position)
    {
        // Valid only after initContent has set the adapter. Positions follow the order of titles,
        // with 0 the pick page.
        return (BaseFragment) view.getViewPager().getAdapter().getItem(position);
    }

    public void refreshOnVisible()
    {
        // Re-reads the sign and message state each time the tab becomes visible.
        initHeader();
    }

    /**
     * 首页没有只在显示时运行的任务
     */
    public void pause()
    {
    }

    public void resume()
    {
    }
}
