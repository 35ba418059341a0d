/*
 * Horizontally scrolling strip of text tabs built from the titles of a ViewPager's adapter.
 * setViewPager registers the strip as the pager's page listener and builds one tab per page;
 * tapping a tab selects that page. Each page selection restyles all tabs and scrolls the strip
 * toward the selected one, reading the text sizes and the scroll offset at that moment.
 */
package com.galvifen.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvifen.shoppingguide.util.common.StatusBarUtil;

/**
 * 横向Tab: 每页一个标题, 与ViewPager互相跟随
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener
{
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private float selectedTextSize = 14.0F;
    private float textSize = 14.0F;
    /**
     * Added to the selected tab's left edge when scrolling; a negative value keeps some of the
     * earlier tabs in view.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // A wrap-content width lets the row grow past the screen, so the strip can scroll.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * New sizes apply from the next page selection; existing tabs keep their current size.
     */
    public void setTabTextSize(float selectedSize, float size)
    {
        selectedTextSize = selectedSize;
        textSize = size;
    }

    public void setScrollOffset(int offset)
    {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager)
    {
        // Skips registering again when the same pager is set a second time, so callbacks are not
        // doubled.
        if (viewPager != pager)
        {
            pager.addOnPageChangeListener(this);
        }
        viewPager = pager;
        tabsContainer.removeAllViews();
        int padding = StatusBarUtil.dpToPx(10);
        // The pager must already have an adapter; its count and titles are read here.
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
        {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(pager.getCurrentItem());
    }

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
        for (int i = 0; i < tabsContainer.getChildCount(); i++)
        {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.RED : Color.DKGRAY);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
        }
        // getChildAt gives null for an out-of-range position, which skips the scroll.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null)
        {
            // Example: a tab left of 300 and an offset of -100 scroll to 200; a result below 0 is
            // clamped to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() + scrollOffset), 0);
        }
    }
}
