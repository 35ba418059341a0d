// Stand-in for the support library's FragmentPagerAdapter: the pages of a ViewPager, kept in a fragment manager.
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Unlike the support library, this stub has no PagerAdapter base, and setPrimaryItem itself adds
 * or shows the chosen page and hides the rest, work the real class does in instantiateItem.
 */
public abstract class FragmentPagerAdapter
{
    private final FragmentManager manager;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager manager)
    {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position)
    {
        return null;
    }

    /**
     * Shows the page at position in container (adding its fragment the first time) and hides the others.
     */
    public void setPrimaryItem(ViewGroup container, int position)
    {
        Fragment current = pages.get(position);
        if (current == null)
        {
            current = getItem(position);
            pages.put(position, current);
        }
        current.setUserVisibleHint(true);
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < pages.size(); i++)
        {
            Fragment page = pages.valueAt(i);
            if (page == current)
            {
                if (page.isAdded())
                {
                    transaction.show(page);
                }
                else
                {
                    transaction.add(container.getId(), page);
                }
            }
            else if (page.isAdded())
            {
                transaction.hide(page);
            }
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < pages.size(); i++)
        {
            if (pages.valueAt(i) != current)
            {
                pages.valueAt(i).setUserVisibleHint(false);
            }
        }
    }
}
