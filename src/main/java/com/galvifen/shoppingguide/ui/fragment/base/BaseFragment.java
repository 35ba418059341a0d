/*
 * Base for pager-page fragments whose setUserVisibleHint drives the visibility hooks: onVisible (a
 * lazy load by default) or onInvisible, then onVisibleChanged. isFirstLoad is cleared on the first
 * visible call made after a subclass marks itself prepared.
 */
package com.galvifen.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment基类(ViewPager的页面)
 */
public abstract class BaseFragment extends Fragment
{
    protected View rootView;
    protected Activity mActivity;
    //当前页是否可见
    protected boolean isVisible;
    //控件是否初始化完成
    protected boolean isPrepared;
    //是否还没加载过
    protected boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mActivity = getActivity();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initView must set rootView, which is returned as the fragment's view.
        initView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Repeated hints are not filtered, so each call fires the hooks again.
        isVisible = isVisibleToUser;
        if (isVisibleToUser)
        {
            // onVisible runs before the flag is cleared, so the first prepared lazyLoad still sees
            // isFirstLoad as true.
            onVisible();
            if (isPrepared)
            {
                // If the fragment is not yet prepared, the flag stays true and a later visible
                // call clears it.
                isFirstLoad = false;
            }
        }
        else
        {
            onInvisible();
        }
        onVisibleChanged();
    }

    protected void onVisible()
    {
        lazyLoad();
    }

    protected void onInvisible()
    {
    }

    protected void onVisibleChanged()
    {
    }

    public void onNewIntent(Intent intent)
    {
    }

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setupViews();

    protected abstract void lazyLoad();

    public abstract void initPresenter();
}
