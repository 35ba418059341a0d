// Stand-in for the support library's LinearLayoutManager.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager
{
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
    }

    public int findLastVisibleItemPosition()
    {
        int span = getSpanCount();
        return Math.min(itemCount(), (lastVisibleRow() + 1) * span) - 1;
    }
}
