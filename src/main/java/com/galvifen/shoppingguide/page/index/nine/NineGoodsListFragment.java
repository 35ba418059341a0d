/*
 * Shows one 9.9 category's goods as a vertical list, loading goods?nine= with the category id
 * stored in its arguments. Setup marks the page prepared and tries a lazy load. The controller is
 * built only once the page is both visible and prepared. It shares the swipe layout, floating
 * button and app bar held statically by IndexNineNewFragment. Later showings only update the
 * floating-button position, and IndexNinePresenter.refresh calls loadData on the current page.
 */
package com.galvifen.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.galvifen.shoppingguide.ui.list.GoodsListController;
import com.galvifen.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 9.9分类页: goods?nine=分类id, 下拉刷新与悬浮按钮用9.9 Tab的
 */
public class NineGoodsListFragment extends BaseFragment
{
    private RecyclerView recyclerView;
    private GoodsListController controller;

    public static NineGoodsListFragment newInstance(String categoryId)
    {
        Bundle args = new Bundle();
        // Read back in loadData to build the goods query, so each instance needs this argument set
        // as the factory does.
        args.putString("page_id", categoryId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout holds swipe_target plus the loading, error, reload and empty views looked up
        // later.
        rootView = inflater.inflate(R.layout.layout_goods_list_page, container, false);
    }

    @Override
    protected void setupViews()
    {
        recyclerView = rootView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(mActivity, 0, 10));
        // Set before lazyLoad, so a page that is already visible when its views are ready loads
        // right away.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad()
    {
        // Loading waits for both flags. Calling from setupViews covers the case where the page was
        // visible before its views existed.
        if (!isVisible || !isPrepared)
        {
            return;
        }
        // An adapter-less list is taken to mean no controller has been built for this page yet.
        // Once it has one, a later showing only repositions.
        if (recyclerView.getAdapter() == null)
        {
            controller = new GoodsListController(mActivity, recyclerView, IndexNineNewFragment.swipeLayout,
                    rootView.findViewById(R.id.linear_loading), rootView.findViewById(R.id.linear_net_error_reload),
                    rootView.findViewById(R.id.btn_net_error_reload))
                    .setEmptyView(rootView.findViewById(R.id.relative_empty_base))
                    .setFloatViews(IndexNineNewFragment.getFloatBtnLayout(), IndexNineNewFragment.appBarLayout);
            controller.init();
            loadData(GoodsListController.LOAD_LAZY);
        }
        else
        {
            controller.updatePosition();
        }
    }

    /**
     * 加载本页商品
     */
    public void loadData(int loadCode)
    {
        // loadCode is passed through unchanged, e.g. LOAD_REFRESH from the tab's pull-to-refresh.
        controller.load("goods?nine=" + getArguments().getString("page_id"), loadCode);
    }

    @Override
    public void initPresenter()
    {
    }
}
