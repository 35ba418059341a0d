/*
 * Drives one goods list: it fetches the first page for a query, fills a GoodsAdapter, and switches
 * the loading, error and empty views. load appends the page parameters and shows the loading view
 * except on refresh. On a reply it shows either the list or the error view, then hides the loading
 * view and stops the swipe refresh in both cases. Several controllers can share one float button:
 * updatePosition, run on init and on every scroll, claims it through its tag and sets the count
 * and the back-to-top click, and a finished load refreshes it only for the current owner.
 */
package com.galvifen.shoppingguide.ui.list;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.model.GoodsBean;
import com.galvifen.shoppingguide.net.ApiClient;
import com.galvifen.shoppingguide.ui.adapter.GoodsAdapter;
import com.galvifen.shoppingguide.util.intent.IntentHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的加载与显示: 加载中, 网络错误与重新加载, 空列表, 下拉刷新, 悬浮按钮(当前/总数, 回到顶部)
 * 加载码: 70002 首次加载, 70004 页面首次懒加载, 70001 下拉刷新
 */
public class GoodsListController
{
    /**
     * On refresh the swipe layout shows its own indicator, so the loading view stays hidden.
     */
    public static final int LOAD_REFRESH = 70001;
    public static final int LOAD_FIRST = 70002;
    public static final int LOAD_LAZY = 70004;

    private static final String PAGE_QUERY = "page=1&size=20";

    public interface OnLoadedListener
    {
        void onLoaded(List<GoodsBean> list);
    }

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingView;
    private final View errorView;
    private final Button reloadButton;
    private final GoodsAdapter adapter = new GoodsAdapter();
    private View emptyView;
    private View floatBtn;
    private AppBarLayout appBarLayout;
    private OnLoadedListener loadedListener;
    private String query;
    /**
     * The total reported by the server and shown on the float button; it defaults to the loaded
     * count.
     */
    private int total;

    public GoodsListController(Activity activity, RecyclerView recyclerView, SwipeToLoadLayout swipeLayout,
                               View loadingView, View errorView, Button reloadButton)
    {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.reloadButton = reloadButton;
        // swipeLayout must already sit in a parent view, and the default empty view must be found
        // inside that parent.
        emptyView = ((View) swipeLayout.getParent()).findViewById(R.id.relative_empty_base);
    }

    /**
     * 空列表提示, 默认为列表页布局中的 relative_empty_base
     */
    public GoodsListController setEmptyView(View emptyView)
    {
        // Passing null turns off the empty-view toggle in load.
        this.emptyView = emptyView;
        return this;
    }

    public GoodsListController setOnLoadedListener(OnLoadedListener listener)
    {
        loadedListener = listener;
        return this;
    }

    public GoodsAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * @param floatBtn     悬浮按钮(relative_float_btn)
     * @param appBarLayout 回到顶部时展开, 可为null
     */
    public GoodsListController setFloatViews(View floatBtn, AppBarLayout appBarLayout)
    {
        this.floatBtn = floatBtn;
        this.appBarLayout = appBarLayout;
        return this;
    }

    public void init()
    {
        // Each init call adds another scroll listener, so call it once per controller.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy)
            {
                updatePosition();
            }
        });
        bindNetError(activity, errorView, reloadButton, new Runnable()
        {
            @Override
            public void run()
            {
                // Reload repeats the last query as a first load, so load must have run before the
                // button is usable.
                load(query, LOAD_FIRST);
            }
        });
        // Claims the float button right away so it shows this list's count before any scroll.
        updatePosition();
    }

    /**
     * 网络错误界面: 重新加载按钮执行reload, "设置网络"打开系统网络设置
     */
    public static void bindNetError(final Activity activity, View errorView, View reloadButton, final Runnable reload)
    {
        reloadButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reload.run();
            }
        });
        // errorView must contain tv_net_error_go_net_setting, or the lookup returns null.
        errorView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                IntentHelper.openNetSetting(activity);
            }
        });
    }

    /**
     * @param listQuery 接口与筛选条件, 如 "goods?round=1"
     */
    public void load(String listQuery, final int loadCode)
    {
        // Stored before the request so that the reload button can repeat it.
        query = listQuery;
        if (loadCode != LOAD_REFRESH)
        {
            loadingView.setVisibility(View.VISIBLE);
        }
        errorView.setVisibility(View.GONE);
        // Example: goods?round=1 becomes goods?round=1&page=1&size=20, and goods becomes
        // goods?page=1&size=20.
        String separator = query.contains("?") ? "&" : "?";
        ApiClient.get(activity, query + separator + PAGE_QUERY, new ApiClient.Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                // A missing list array yields an empty list, which then shows the empty view.
                JSONArray array = ((JSONObject) data).optJSONArray("list");
                List<GoodsBean> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++)
                {
                    list.add(GoodsBean.fromJson(array.optJSONObject(i)));
                }
                // Example: 20 items and no total field give a total of 20; a server total of 135
                // is kept as 135.
                total = ((JSONObject) data).optInt("total", list.size());
                adapter.setGoodsList(list);
                // Only the controller that last claimed the shared button updates it, so a load in
                // a hidden list leaves another list's count alone.
                if (floatBtn != null && floatBtn.getTag() == GoodsListController.this)
                {
                    updatePosition();
                }
                if (emptyView != null)
                {
                    emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
                if (loadedListener != null)
                {
                    loadedListener.onLoaded(list);
                }
                // Runs on success and on failure alike, so the loading view and the swipe refresh
                // always end.
                finish();
            }

            @Override
            public void onFailure(String msg)
            {
                // The adapter keeps its previous goods; the only change is that the error view
                // appears.
                errorView.setVisibility(View.VISIBLE);
                finish();
            }
        });
    }

    private void finish()
    {
        loadingView.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
    }

    /**
     * 列表显示或滚动时接管共用的悬浮按钮: 显示 当前位置/总数, 点击回到本列表顶部;
     * 当前位置由列表自身算出(最后可见的一项, 从1计), 滚动到的与返回页面时的相同
     */
    public void updatePosition()
    {
        if (floatBtn == null)
        {
            return;
        }
        floatBtn.setTag(this);
        floatBtn.setVisibility(recyclerView.getScrollY() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(lastVisiblePosition() + 1));
        ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        // Repointing the click each time makes back-to-top act on the list that claimed the button
        // last.
        floatBtn.findViewById(R.id.linear_float_btn_to_top).setOnClickListener(toTopClick);
    }

    /**
     * 回到顶部(悬浮按钮为几个列表共用, 由最近显示或滚动的列表接管)
     */
    private final View.OnClickListener toTopClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            recyclerView.scrollToPosition(0);
            if (appBarLayout != null)
            {
                appBarLayout.setExpanded(true, true);
            }
        }
    };

    private int lastVisiblePosition()
    {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            // The array holds two entries, matching a two-column staggered layout.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(new int[2]);
            // Example: columns ending at 18 and 19 give 19, which the button shows as 20.
            return Math.max(positions[0], positions[1]);
        }
        // Any other manager is cast to LinearLayoutManager; with no visible item it returns -1,
        // which is shown as 0.
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }
}
