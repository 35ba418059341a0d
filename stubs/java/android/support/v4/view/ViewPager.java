// Stand-in for the support library's ViewPager: shows the adapter's current page, reports page changes.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout
{
    public interface OnPageChangeListener
    {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter)
    {
        this.adapter = adapter;
        currentItem = 0;
        if (adapter.getCount() > 0)
        {
            adapter.setPrimaryItem(this, 0);
        }
    }

    public FragmentPagerAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * Adds to the list; the real method replaces its single listener.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener)
    {
        listeners.add(listener);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener)
    {
        listeners.add(listener);
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    public void setCurrentItem(int item)
    {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll)
    {
        // Out-of-range items are ignored here; the real ViewPager clamps them to the first or last
        // page.
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem)
        {
            return;
        }
        currentItem = item;
        adapter.setPrimaryItem(this, item);
        for (OnPageChangeListener listener : new ArrayList<>(listeners))
        {
            listener.onPageScrolled(item, 0f, 0);
            listener.onPageSelected(item);
            listener.onPageScrollStateChanged(0);
        }
    }
}
