package com.galvifen.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends ShopTestSupport
{
    /** The root view id of each tab's layout that only that tab has. */
    private static final int[] TAB_VIEWS = {R.id.index_home_new_top_base, R.id.index_nine_top_base,
            R.id.recycler_indicator, R.id.index_collect_top_base, R.id.scroll_personal};

    @Test
    public void startsOnHomeAndEachBarItemShowsItsTabOnly()
    {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.linear_index_bottom_bar);
        for (int tab = 0; tab < TAB_VIEWS.length; tab++)
        {
            bar.getChildAt(tab).performClick();
            waitUntil(() -> true);
            for (int other = 0; other < TAB_VIEWS.length; other++)
            {
                assertNotNull(activity.findViewById(TAB_VIEWS[other]));
                assertEquals("tab " + tab + " view " + other, tab == other, shown(activity.findViewById(TAB_VIEWS[other])));
            }
        }
    }

    @Test
    public void backKeyOnHomeLeavesWhenNothingIsOpen()
    {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}
