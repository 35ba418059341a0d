/*
 * Pager adapter serving fragments and titles from two parallel lists indexed by the same position;
 * the page count comes from the fragment list alone.
 */
package com.galvifen.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.app.FragmentManager;

import java.util.List;

/**
 * ViewPager页面: 每页一个Fragment和标题
 */
public class PageFragmentAdapter extends FragmentPagerAdapter
{
    private final List<Fragment> pages;
    private final List<String> titles;

    /**
     * Both lists are held by reference; titles needs at least as many entries as pages, or
     * getPageTitle throws.
     */
    public PageFragmentAdapter(FragmentManager manager, List<Fragment> pages, List<String> titles)
    {
        super(manager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position)
    {
        return pages.get(position);
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles.get(position);
    }
}
