/*
 * Tests the half-fare screen against the stub server. It covers four rounds shown as tabs with the
 * chosen one in the subtitle, and an empty round. It also covers a failed first load whose error
 * view sits below the back button, reloading, and closing the screen with the back button.
 */
package com.galvifen.shoppingguide;

import static com.galvifen.shoppingguide.FlashSaleTest.currentPage;
import static com.galvifen.shoppingguide.FlashSaleTest.firstGoodsTitle;
import static com.galvifen.shoppingguide.FlashSaleTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.halffare.HalfFareNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HalfFareTest extends ShopTestSupport
{
    @Test
    public void roundsAsTabsWithTheChosenRoundInTheSubtitle()
    {
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class).setup().get();
        waitUntil(() -> currentPage(activity) != null && "纯棉T恤".equals(firstGoodsTitle(currentPage(activity))));
        assertFalse(shown(HalfFareNewActivity.getLoadingLayout()));
        ViewGroup tabs = tabs(activity, R.id.tab_half_fare);
        // There are four round tabs, and the first is chosen at start, so the subtitle shows its
        // name.
        assertEquals(4, tabs.getChildCount());
        assertEquals("每日半价", HalfFareNewActivity.getTitleView().getText().toString());
        assertEquals("上午场", HalfFareNewActivity.getSubtitleView().getText().toString());
        // The subtitle changes on the click itself, before the new round's goods arrive.
        tabs.getChildAt(1).performClick();
        assertEquals("中午场", HalfFareNewActivity.getSubtitleView().getText().toString());
        waitUntil(() -> "牛仔裤".equals(firstGoodsTitle(currentPage(activity))));
        assertTrue(((TextView) tabs.getChildAt(1)).isSelected());
    }

    @Test
    public void anEmptyRoundShowsTheEmptyView()
    {
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class).setup().get();
        waitUntil(() -> currentPage(activity) != null);
        // Tab 3, the fourth round, has no goods.
        tabs(activity, R.id.tab_half_fare).getChildAt(3).performClick();
        waitUntil(() -> shown(currentPage(activity).findViewById(R.id.relative_empty_base)));
        assertEquals(null, firstGoodsTitle(currentPage(activity)));
    }

    @Test
    public void failureShowsTheErrorViewAndReloadLoadsAgain() throws Exception
    {
        stopServer();
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class).setup().get();
        // Waits on the static error layout, which shows when the first load fails with the server
        // down.
        waitUntil(() -> shown(HalfFareNewActivity.getErrorLayout()));
        View back = activity.findViewById(R.id.btn_half_fare_back);
        int[] backAt = new int[2];
        int[] errorAt = new int[2];
        back.getLocationOnScreen(backAt);
        HalfFareNewActivity.getErrorLayout().getLocationOnScreen(errorAt);
        // The error layout must start at or below the back button's bottom edge: a back button at
        // y 24 with height 48 puts the error top at y 72 or more.
        assertTrue(shown(back) && back.getHeight() > 0 && errorAt[1] >= backAt[1] + back.getHeight());
        startServer();
        activity.findViewById(R.id.btn_half_fare_reload).performClick();
        waitUntil(() -> currentPage(activity) != null && "纯棉T恤".equals(firstGoodsTitle(currentPage(activity))));
        assertFalse(shown(HalfFareNewActivity.getErrorLayout()));
        // The back button still works after the error and the reload, and finishes the activity.
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonClosesTheScreen()
    {
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class).setup().get();
        activity.findViewById(R.id.btn_half_fare_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
