/*
 * RecyclerView subclass adding nothing; it only provides the constructor for XML layouts.
 */
package com.galvifen.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 商品列表
 */
public class BetterRecyclerView extends RecyclerView
{
    public BetterRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
