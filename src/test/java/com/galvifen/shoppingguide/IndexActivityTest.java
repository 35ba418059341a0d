/*
 * Checks IndexActivity as a whole: the bottom bar shows exactly one tab layout at a time, the back
 * key finishes the screen when nothing is open, destroying IndexActivity or DdqActivity leaves
 * their static view fields null, and pull-to-refresh on a first IndexActivity still completes
 * after a second one is opened. Several fragments keep views in static fields shared by all
 * screens, so a destroyed screen must release them and a newer screen takes them over.
 */
package com.galvifen.shoppingguide;

import static com.galvifen.shoppingguide.FlashSaleTest.currentPage;
import static com.galvifen.shoppingguide.FlashSaleTest.firstGoodsTitle;
import static com.galvifen.shoppingguide.FlashSaleTest.tab;
import static com.galvifen.shoppingguide.HomeTabTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.ddq.DdqActivity;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.galvifen.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.galvifen.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        // Bar child i is taken to match TAB_VIEWS[i], so the array order must follow the bar's
        // child order.
        for (int tab = 0; tab < TAB_VIEWS.length; tab++)
        {
            bar.getChildAt(tab).performClick();
            // A condition that is already true just idles the main looper once, letting the tab
            // switch finish.
            waitUntil(() -> true);
            for (int other = 0; other < TAB_VIEWS.length; other++)
            {
                // Every tab layout stays in the hierarchy after switching; only the clicked tab's
                // layout is shown.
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
        // With no popup open, the back key is consumed and finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closedScreensLeaveNoViewsInTheSharedFields()
    {
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class);
        openHome(index);
        // Runs the rest of the lifecycle; afterwards each static view field of the three index
        // fragments must be null.
        index.pause().stop().destroy();
        assertNull(IndexHomeNewFragment.viewPager);
        assertNull(IndexHomeNewFragment.getFloatBtn());
        assertNull(IndexNineNewFragment.swipeLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());

        ActivityController<DdqActivity> ddq = Robolectric.buildActivity(DdqActivity.class).setup();
        // Waits for the first goods to appear, so the static fields are filled before the screen
        // is destroyed.
        waitUntil(() -> currentPage(ddq.get()) != null && firstGoodsTitle(currentPage(ddq.get())) != null);
        ddq.pause().stop().destroy();
        assertNull(DdqActivity.getAppBarLayout());
        assertNull(DdqActivity.getRelativeFloatBtn());
    }

    @Test
    public void pullsOnTheFirstOfTwoIndexScreensStopOnItsOwnLists()
    {
        IndexActivity first = openHome(Robolectric.buildActivity(IndexActivity.class));
        View nine = tab(first, IndexActivity.TAB_NINE);
        // The nine tab is loaded first, then the home tab's current page, whose first goods title
        // is the same.
        waitUntil(() -> currentPage(nine) != null && "纯棉T恤".equals(firstGoodsTitle(currentPage(nine))));
        View home = tab(first, IndexActivity.TAB_HOME);
        waitUntil(() -> "纯棉T恤".equals(firstGoodsTitle(currentPage(home))));
        // Opening a second IndexActivity takes over the static fields; the first screen's own
        // pulls below must still stop refreshing, and waitUntil fails after five seconds if they
        // don't.
        openHome(Robolectric.buildActivity(IndexActivity.class));

        SwipeToLoadLayout pick = currentPage(home).findViewById(R.id.swipeToLoadLayout);
        pick.setRefreshing(true);
        waitUntil(() -> !pick.isRefreshing());
        SwipeToLoadLayout ninePull = nine.findViewById(R.id.swipeToLoadLayout);
        ninePull.setRefreshing(true);
        waitUntil(() -> !ninePull.isRefreshing());
    }
}
