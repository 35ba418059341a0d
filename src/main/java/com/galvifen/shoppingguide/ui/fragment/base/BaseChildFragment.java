/*
 * Tracks whether a tab fragment is visible, whether it is shown or hidden directly or driven by a
 * pager's user-visible hint, and turns each change into hooks. setVisible filters out repeated
 * states, runs onVisible (which lazy-loads by default) and then show, which fires onFirstVisible
 * once and onShow every time, but only after a subclass sets isPrepared. Resume and pause report
 * page start and stop only while the fragment is visible. The static activity field is shared by
 * all instances.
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

import butterknife.ButterKnife;

/**
 * 首页Tab Fragment基类: 由IndexActivity显示/隐藏, 或由ViewPager选中
 */
public abstract class BaseChildFragment extends Fragment
{
    /**
     * Shared by every instance; the activity of the fragment attached most recently wins.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisible;
    protected boolean isPrepared;
    protected boolean isLoaded;
    protected boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = getActivity();
        initPresenter();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        //释放静态的Activity, 已被后来的实例替换的不动
        if (activity == getActivity())
        {
            activity = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // createView must assign rootView, since both the binding and the return value use it.
        createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Hidden tabs and unselected pager pages both start invisible; later changes arrive
        // through setVisible.
        isVisible = !isHidden() && getUserVisibleHint();
        initViews();
        if (isVisible)
        {
            show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        setVisible(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        setVisible(isVisibleToUser);
    }

    private void setVisible(boolean visible)
    {
        // Repeated calls with the same state, such as a hint and an unhide that both say visible,
        // run the hooks only once.
        if (visible == isVisible)
        {
            return;
        }
        isVisible = visible;
        if (visible)
        {
            // onVisible runs before show, so a lazy load starts before onFirstVisible and onShow.
            onVisible();
            show();
        }
        else
        {
            onInvisible();
        }
    }

    private void show()
    {
        // isPrepared is not set in this class; until a subclass sets it, show does nothing.
        if (!isPrepared)
        {
            return;
        }
        if (isFirstVisible)
        {
            isFirstVisible = false;
            onFirstVisible();
        }
        onShow();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (isVisible)
        {
            onPageStart();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (isVisible)
        {
            onPageStop();
        }
    }

    protected void onVisible()
    {
        lazyLoad();
    }

    protected void onInvisible()
    {
    }

    protected void onShow()
    {
    }

    protected void onFirstVisible()
    {
    }

    public void onPageStart()
    {
    }

    public void onPageStop()
    {
    }

    public void onNewIntent(Intent intent)
    {
    }

    protected void lazyLoad()
    {
    }

    protected Context getHostContext()
    {
        // Falls back to this fragment's own context once the shared activity has been cleared.
        return activity != null ? activity : getContext();
    }

    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    public abstract void initPresenter();
}
