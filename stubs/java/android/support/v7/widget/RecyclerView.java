// Stand-in for the support library's RecyclerView: lays every item of its adapter out in rows of the
// layout manager's span count, inside a vertical scroll view; no recycling.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView
{
    public abstract static class ViewHolder
    {
        public final View itemView;

        public ViewHolder(View itemView)
        {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder>
    {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged()
        {
            if (recyclerView != null)
            {
                recyclerView.layoutItems();
            }
        }
    }

    public abstract static class ItemDecoration
    {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent)
        {
        }
    }

    public abstract static class OnScrollListener
    {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
        }
    }

    public abstract static class LayoutManager
    {
        RecyclerView recyclerView;

        int getSpanCount()
        {
            return 1;
        }

        /**
         * Last row whose top is inside the visible part of the list.
         */
        int lastVisibleRow()
        {
            LinearLayout content = recyclerView.content;
            int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
            int row = 0;
            for (int i = 0; i < content.getChildCount(); i++)
            {
                if (content.getChildAt(i).getTop() < bottom)
                {
                    row = i;
                }
            }
            return row;
        }

        int itemCount()
        {
            Adapter<?> adapter = recyclerView.adapter;
            return adapter == null ? 0 : adapter.getItemCount();
        }
    }

    private final LinearLayout content;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHasFixedSize(boolean hasFixedSize)
    {
    }

    public void setLayoutManager(LayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        layoutItems();
    }

    public LayoutManager getLayoutManager()
    {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration)
    {
        decorations.add(decoration);
        layoutItems();
    }

    public void addOnScrollListener(OnScrollListener listener)
    {
        scrollListeners.add(listener);
    }

    public void setAdapter(Adapter adapter)
    {
        this.adapter = adapter;
        adapter.recyclerView = this;
        layoutItems();
    }

    public Adapter getAdapter()
    {
        return adapter;
    }

    public void scrollToPosition(int position)
    {
        int span = layoutManager == null ? 1 : layoutManager.getSpanCount();
        View row = content.getChildAt(position / span);
        scrollTo(0, row == null ? 0 : row.getTop());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners))
        {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @SuppressWarnings("unchecked")
    private void layoutItems()
    {
        content.removeAllViews();
        if (adapter == null || layoutManager == null)
        {
            return;
        }
        int span = layoutManager.getSpanCount();
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++)
        {
            if (position % span == 0)
            {
                row = new LinearLayout(getContext());
                content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            adapter.onBindViewHolder(holder, position);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations)
            {
                decoration.getItemOffsets(offsets, holder.itemView, this);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            row.addView(holder.itemView, params);
        }
        if (row != null)
        {
            for (int i = row.getChildCount(); i < span; i++)
            {
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
            }
        }
    }
}
