/*
 * Gives each item in the two-column pick grid half the spacing on each side and the full spacing
 * below, so neighbouring columns end up one full space apart.
 */
package com.galvifen.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvifen.shoppingguide.util.common.StatusBarUtil;

/**
 * 精选两列间距
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration
{
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int space)
    {
        // The space argument is in dp and is converted to pixels once here.
        this.space = StatusBarUtil.dpToPx(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent)
    {
        // Integer halving drops a remainder: a converted space of 31 px gives 15 on each side, so
        // adjacent items are 30 px apart.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
