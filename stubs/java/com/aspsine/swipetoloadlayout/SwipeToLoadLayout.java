// Stand-in for SwipeToLoadLayout: a layout around its list; setRefreshing(true) starts a refresh
// (the listener's onRefresh) when refreshing is enabled, setRefreshing(false) stops it.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout
{
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;

    public SwipeToLoadLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener)
    {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled)
    {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled()
    {
        return refreshEnabled;
    }

    public boolean isRefreshing()
    {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing)
    {
        if (refreshing && (!refreshEnabled || this.refreshing))
        {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing && listener != null)
        {
            listener.onRefresh();
        }
    }
}
