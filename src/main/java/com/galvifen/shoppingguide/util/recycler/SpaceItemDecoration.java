/*
 * Adds a fixed gap below every RecyclerView item, the last one included, by setting only the
 * bottom offset.
 */
package com.galvifen.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvifen.shoppingguide.util.common.StatusBarUtil;

/**
 * 列表间距: 每个条目下方留space(dp)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space)
    {
        // The space is converted to pixels once, here, so a space of 8 at density 3 gives 24 px
        // per item.
        this.space = StatusBarUtil.dpToPx(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent)
    {
        outRect.bottom = space;
    }
}
