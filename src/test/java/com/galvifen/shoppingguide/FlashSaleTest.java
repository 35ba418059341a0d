/*
 * Tests the flash-sale rounds both as the ddq tab of the index activity and as the standalone
 * DdqActivity, against the stub server. It checks the round tabs and their states, and that tabs
 * and pager stay in step. It also covers the empty, failure and reload views, pull-to-refresh, the
 * app bar offset under swipes, and the floating position counter with its back-to-top button. The
 * static helpers here find the shown pager page, its first goods title and the tab row, and other
 * tests reuse them.
 */
package com.galvifen.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.ddq.DdqActivity;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.galvifen.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest extends ShopTestSupport
{
    /** At 10:30 the 10:00 round (the third) is on; it holds seven goods, the first one this. */
    private static final String FIRST_GOODS_OF_ON_ROUND = "运动鞋";

    /** The shown page of the pager under root. */
    static View currentPage(View root)
    {
        // Returns the first pager child whose visibility is VISIBLE, or null when there is none,
        // as before any page is added.
        HackyViewPager pager = root.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++)
        {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE)
            {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    static String firstGoodsTitle(View page)
    {
        // findViewById returns the first match in tree order, so this is the page's first goods
        // title, or null when the page has no goods.
        TextView title = page.findViewById(R.id.tv_goods_title);
        return title == null ? null : title.getText().toString();
    }

    static View currentPage(Activity activity)
    {
        return currentPage(activity.getWindow().getDecorView());
    }

    /**
     * The tabs are taken to be the children of the first child of the view with tabLayoutId.
     */
    static ViewGroup tabs(View root, int tabLayoutId)
    {
        return (ViewGroup) ((ViewGroup) root.findViewById(tabLayoutId)).getChildAt(0);
    }

    static ViewGroup tabs(Activity activity, int tabLayoutId)
    {
        return tabs(activity.getWindow().getDecorView(), tabLayoutId);
    }

    /** The root view of a tab of the index activity. */
    static View tab(IndexActivity activity, int index)
    {
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(index).performClick();
        // Clicks the bottom bar child at index and returns the container child at the same index,
        // so the bar and the container must list the tabs in the same order.
        return ((ViewGroup) activity.findViewById(R.id.index_container)).getChildAt(index);
    }

    @Test
    public void ddqTabShowsRoundsAndTheOnRoundsGoods()
    {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View ddq = tab(activity, IndexActivity.TAB_DDQ);
        // Waits until a page is shown and its first goods is the on round's, so the on round is
        // loaded and selected.
        waitUntil(() -> currentPage(ddq) != null && FIRST_GOODS_OF_ON_ROUND.equals(firstGoodsTitle(currentPage(ddq))));
        ViewGroup tabs = tabs(ddq, R.id.recycler_indicator);
        // There are seven rounds. Index 2 is on and selected, index 1 has ended, and index 3 has
        // not yet started; each label is the time, a newline, then the state.
        assertEquals(7, tabs.getChildCount());
        assertEquals("10:00\n抢购中", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertEquals("08:00\n已结束", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("13:00\n即将开始", ((TextView) tabs.getChildAt(3)).getText().toString());

        // a new swipe counts from where it starts: up keeps the collapsed bar, down expands it
        View swipe = currentPage(ddq).findViewById(R.id.swipeToLoadLayout);
        // The listener is taken from the shadow and called directly, so each event reaches the
        // swipe handling without going through view dispatch.
        View.OnTouchListener touch = shadowOf(swipe).getOnTouchListener();
        // appBarOffset is static, so the test sets it to a collapsed value before swiping.
        IndexDdqNewFragment.appBarOffset = -10;
        touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        // Moving from y 500 to 480 is 20 px up, so the offset stays at -10.
        touch.onTouch(swipe, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 480, 0));
        assertEquals(-10, IndexDdqNewFragment.appBarOffset);
        // A new ACTION_DOWN at 300 resets the starting point. The move to 320 is then 20 px down
        // and sets the offset to 0, whereas measuring from 500 would read it as 180 px up.
        touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        touch.onTouch(swipe, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 320, 0));
        assertEquals(0, IndexDdqNewFragment.appBarOffset);
    }

    @Test
    public void ddqActivityTabsMovePagesAndAnEmptyRoundShowsTheEmptyView()
    {
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        waitUntil(() -> currentPage(activity) != null && FIRST_GOODS_OF_ON_ROUND.equals(firstGoodsTitle(currentPage(activity))));
        // Clicking tab 6 moves the pager to item 6, whose round has no goods.
        tabs(activity, R.id.recycler_indicator).getChildAt(6).performClick();
        assertEquals(6, activity.getViewPager().getCurrentItem());
        waitUntil(() -> shown(currentPage(activity).findViewById(R.id.relative_empty_base)));
        assertEquals(null, firstGoodsTitle(currentPage(activity)));
        // Moving the pager directly must also select the matching tab, so the two stay in step in
        // both directions.
        activity.getViewPager().setCurrentItem(2);
        assertTrue(tabs(activity, R.id.recycler_indicator).getChildAt(2).isSelected());
    }

    @Test
    public void failureShowsNetErrorAndReloadLoadsAgain() throws Exception
    {
        // The server is down before the activity starts, so the first load fails.
        stopServer();
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        waitUntil(() -> shown(activity.getLinearErrorReload()));
        assertFalse(shown(activity.getLinearLoading()));
        activity.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        // The settings link starts an intent with the wireless settings action, the same action
        // that IntentHelper.openNetSetting uses.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        startServer();
        // Reloading once the server is back loads the on round and hides the error block.
        activity.getBtnErrorReload().performClick();
        waitUntil(() -> currentPage(activity) != null && FIRST_GOODS_OF_ON_ROUND.equals(firstGoodsTitle(currentPage(activity))));
        assertFalse(shown(activity.getLinearErrorReload()));
    }

    @Test
    public void refreshReloadsThePageAndStopsWhenTheAnswerComes() throws Exception
    {
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        waitUntil(() -> currentPage(activity) != null && FIRST_GOODS_OF_ON_ROUND.equals(firstGoodsTitle(currentPage(activity))));
        View page = currentPage(activity);
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // Stopping the server after the first load makes the refresh fail on the page itself,
        // which ends refreshing and shows the page's own error block.
        stopServer();
        swipe.setRefreshing(true);
        waitUntil(() -> !swipe.isRefreshing());
        assertTrue(shown(page.findViewById(R.id.linear_net_error_reload)));
        startServer();
        page.findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil(() -> !shown(page.findViewById(R.id.linear_net_error_reload)) && !shown(page.findViewById(R.id.linear_loading)));
        // Checked right after setRefreshing, so the wait below can pass only once a reply stops
        // the refresh, and not because refreshing never began.
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(FIRST_GOODS_OF_ON_ROUND, firstGoodsTitle(page));
    }

    @Test
    public void floatNumberFollowsTheScrollAndTheShownPageAndToTopGoesBack()
    {
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        waitUntil(() -> currentPage(activity) != null && FIRST_GOODS_OF_ON_ROUND.equals(firstGoodsTitle(currentPage(activity))));
        View list = currentPage(activity).findViewById(R.id.swipe_target);
        // While the list is at its top, the float block is hidden.
        assertFalse(shown(DdqActivity.getRelativeFloatBtn()));
        // Scrolling 400 px shows the block; the total is the round's 7 goods and the current
        // position is past 1.
        list.scrollTo(0, 400);
        waitUntil(() -> true);
        assertTrue(shown(DdqActivity.getRelativeFloatBtn()));
        TextView current = activity.findViewById(R.id.tv_float_btn_num_current);
        TextView total = activity.findViewById(R.id.tv_float_btn_num_total);
        assertEquals("7", total.getText().toString());
        assertTrue(Integer.parseInt(current.getText().toString()) > 1);
        // Scrolling far past the end stops at the last goods, so current reads 7, and this is
        // checked without waiting.
        list.scrollTo(0, 100000);
        assertEquals("7", current.getText().toString());

        // a round never shown before, empty, at its top: the block is its own and hidden
        tabs(activity, R.id.recycler_indicator).getChildAt(6).performClick();
        // The counter's total follows the shown round, so it reads 0 here.
        waitUntil(() -> shown(currentPage(activity).findViewById(R.id.relative_empty_base)));
        assertFalse(shown(DdqActivity.getRelativeFloatBtn()));
        assertEquals("0", total.getText().toString());
        // list still refers to the on round's list; the to-top click leaves it where it was,
        // because the click acts only on the shown round.
        int endOfFirstList = list.getScrollY();
        DdqActivity.getLinearFloatBtnToTop().performClick();
        assertEquals(endOfFirstList, list.getScrollY());

        // back to the scrolled round: the same number as reached by scrolling
        tabs(activity, R.id.recycler_indicator).getChildAt(2).performClick();
        // Returning to tab 2 shows the block again at 7 of 7 without any new scrolling.
        assertTrue(shown(DdqActivity.getRelativeFloatBtn()));
        assertEquals("7", current.getText().toString());
        assertEquals("7", total.getText().toString());
        // With the static offset at -10, to-top scrolls the list to 0 and sets the offset back to
        // 0.
        DdqActivity.appBarOffset = -10;
        DdqActivity.getLinearFloatBtnToTop().performClick();
        assertEquals(0, list.getScrollY());
        assertEquals(0, DdqActivity.appBarOffset);
    }
}
