// Stand-in for the design library's AppBarLayout: a vertical layout that reports its offset to listeners
// when it is laid out and when it is expanded or collapsed.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout
{
    public interface OnOffsetChangedListener
    {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;

    public AppBarLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener)
    {
        listeners.add(listener);
    }

    public void setExpanded(boolean expanded, boolean animate)
    {
        offset = expanded ? 0 : -getHeight();
        dispatchOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        dispatchOffset();
    }

    private void dispatchOffset()
    {
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners))
        {
            listener.onOffsetChanged(this, offset);
        }
    }
}
