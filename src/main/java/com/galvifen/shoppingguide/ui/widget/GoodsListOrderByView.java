/*
 * Row of equal-width sort labels, one per string in goods_list_orders; the chosen index is
 * highlighted and reported to the listener only when it changes. The index starts at 0 and is
 * exposed through getOrder.
 */
package com.galvifen.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;

/**
 * 排序栏: 综合, 销量, 价格升序, 价格降序(与服务端sort 0..3一致)
 */
public class GoodsListOrderByView extends LinearLayout
{
    public interface OnOrderChangedListener
    {
        void onOrderChanged(int order);
    }

    private OnOrderChangedListener listener;
    private int order = 0;

    public GoodsListOrderByView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        String[] names = context.getResources().getStringArray(R.array.goods_list_orders);
        for (int i = 0; i < names.length; i++)
        {
            // A final copy, so that each click listener keeps its own index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setOrder(position);
                }
            });
            // Zero width with weight 1 splits the row evenly among the labels.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Highlights item 0 at creation without notifying, since no listener can be set yet.
        showOrder();
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener)
    {
        this.listener = listener;
    }

    public int getOrder()
    {
        return order;
    }

    private void setOrder(int newOrder)
    {
        // Clicking the label that is already selected does nothing and fires no callback.
        if (newOrder == order)
        {
            return;
        }
        order = newOrder;
        showOrder();
        if (listener != null)
        {
            listener.onOrderChanged(order);
        }
    }

    private void showOrder()
    {
        // Example: order 2 colours the third label red and the rest dark grey.
        for (int i = 0; i < getChildCount(); i++)
        {
            ((TextView) getChildAt(i)).setTextColor(i == order ? Color.RED : Color.DKGRAY);
        }
    }
}
