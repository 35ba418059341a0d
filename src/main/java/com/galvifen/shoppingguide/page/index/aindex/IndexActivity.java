/*
 * Main tabbed screen. It creates five tab fragments once, adds them all to one container and
 * switches tabs by showing one and hiding the rest, so a hidden tab is never torn down. Bottom-bar
 * children map to tabs by position, and the selected child takes the theme colour. A key press is
 * offered first to the current tab's fragment class through a static check, and an unhandled back
 * press finishes the activity. New intents go to the visible tab, and two public methods let other
 * code ask the home tab to reload.
 */
package com.galvifen.shoppingguide.page.index.aindex;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.galvifen.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.galvifen.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.galvifen.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.galvifen.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.galvifen.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.galvifen.shoppingguide.ui.activity.base.BaseFgActivity;
import com.galvifen.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页: 首页, 9.9, 抢购, 收藏, 我的 五个Tab
 */
public class IndexActivity extends BaseFgActivity
{
    /**
     * These values index the tabs array and match the order of the bottom bar's children.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_NINE = 1;
    public static final int TAB_DDQ = 2;
    public static final int TAB_COLLECT = 3;
    public static final int TAB_PERSONAL = 4;

    private BaseChildFragment[] tabs;
    private ViewGroup bottomBar;
    /**
     * Starts on home, so initView leaves only tabs[TAB_HOME] visible.
     */
    private int currentTab = TAB_HOME;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter()
    {
    }

    @Override
    public void initView(Bundle bundle)
    {
        // Array order must follow the TAB_ constants, since tabs are read as tabs[currentTab] and
        // tabs[TAB_HOME].
        tabs = new BaseChildFragment[]{
                IndexHomeNewFragment.newInstance("home"),
                IndexNineNewFragment.newInstance("nine"),
                IndexDdqNewFragment.newInstance("ddq"),
                IndexCollectFragment.newInstance("collect"),
                IndexPersonalCenterFragment.newInstance("personal")};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++)
        {
            transaction.add(R.id.index_container, tabs[i]);
            // Every tab is added in one transaction, and all but the current one are hidden at
            // once.
            if (i != currentTab)
            {
                transaction.hide(tabs[i]);
            }
        }
        // The commit runs synchronously, so the fragments are attached before the bottom bar is
        // set up. Allowing state loss avoids an exception if the state was already saved.
        transaction.commitNowAllowingStateLoss();
        bottomBar = findViewById(R.id.linear_index_bottom_bar);
        showBottomBar();
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initListener()
    {
        // This activity listens to every bar child, and onClick turns the tapped child's position
        // into a tab index, for example the third child shows TAB_DDQ.
        for (int i = 0; i < bottomBar.getChildCount(); i++)
        {
            bottomBar.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view)
    {
        showTab(bottomBar.indexOfChild(view));
    }

    /**
     * 显示第index个Tab, 隐藏其他Tab
     */
    public void showTab(int index)
    {
        // Tapping the current tab again does nothing.
        if (index == currentTab)
        {
            return;
        }
        currentTab = index;
        // Every tab is explicitly shown or hidden in one transaction, so exactly one ends up
        // visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++)
        {
            if (i == index)
            {
                transaction.show(tabs[i]);
            }
            else
            {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitNowAllowingStateLoss();
        showBottomBar();
    }

    private void showBottomBar()
    {
        // Each bar child is cast to TextView, so every child must be one. The current index gets
        // color_theme and the others get color_text.
        for (int i = 0; i < bottomBar.getChildCount(); i++)
        {
            ((TextView) bottomBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == currentTab ? R.color.color_theme : R.color.color_text, null));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean intercepted;
        // A true result from the tab class's static method means the key was handled there. The
        // collect tab has no such check and falls to the default.
        switch (currentTab)
        {
            case TAB_HOME:
                intercepted = IndexHomeNewFragment.handleBackKey(keyCode, event);
                break;
            case TAB_NINE:
                intercepted = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_DDQ:
                intercepted = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                intercepted = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            default:
                intercepted = false;
                break;
        }
        if (intercepted)
        {
            return true;
        }
        // An unhandled back press finishes the activity directly instead of going through the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, which is then passed only
        // to the current tab.
        setIntent(intent);
        tabs[currentTab].onNewIntent(intent);
    }

    /**
     * 首页数据: 本页不持有, 请首页Tab重新显示签到与消息
     */
    public void reloadHomeData()
    {
        // Builds a fresh IndexHomePresenter on the home fragment and calls initHeader. The cast
        // holds because initView puts an IndexHomeNewFragment at TAB_HOME.
        new IndexHomePresenter((IndexHomeNewFragment) tabs[TAB_HOME]).initHeader();
    }

    /**
     * 首页配置: 本页不持有, 请首页Tab重新加载关键字与浮层广告
     */
    public void reloadHomeConfig()
    {
        // Does the same as above, but calls loadData on the fresh presenter.
        new IndexHomePresenter((IndexHomeNewFragment) tabs[TAB_HOME]).loadData();
    }
}
