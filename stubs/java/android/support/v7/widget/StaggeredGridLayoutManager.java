// Stand-in for the support library's StaggeredGridLayoutManager.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager
{
    public static final int VERTICAL = 1;

    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation)
    {
        this.spanCount = spanCount;
    }

    @Override
    int getSpanCount()
    {
        return spanCount;
    }

    public int[] findLastVisibleItemPositions(int[] into)
    {
        int row = lastVisibleRow();
        for (int span = 0; span < spanCount; span++)
        {
            int position = row * spanCount + span;
            into[span] = position < itemCount() ? position : position - spanCount;
        }
        return into;
    }
}
