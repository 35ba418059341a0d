/*
 * CustomTabLayout subclass with no behaviour of its own; tab building, selection styling and
 * scrolling all come from the parent class.
 */
package com.galvifen.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.galvifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 抢购场次Tab: 每场一个Tab(时间与状态)
 */
public class RecyclerIndicatorView extends CustomTabLayout
{
    public RecyclerIndicatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
