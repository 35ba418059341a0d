/*
 * Covers the nine tab of IndexActivity and NineGatherGoodsListActivity against the local shop
 * server. The tab tests check the server's tab titles, a navigation entry that starts the gather
 * list with its tag and title as extras, and the path from a failed load through the reload button
 * and pulls to loaded pages. The gather list tests build that activity straight from such an
 * intent and check its title, goods and back button, and its recovery after a failed first load.
 */
package com.galvifen.shoppingguide;

import static com.galvifen.shoppingguide.FlashSaleTest.currentPage;
import static com.galvifen.shoppingguide.FlashSaleTest.firstGoodsTitle;
import static com.galvifen.shoppingguide.FlashSaleTest.tab;
import static com.galvifen.shoppingguide.FlashSaleTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NineTest extends ShopTestSupport
{
    @Test
    public void navigationEntriesOpenTheGatherListAndPagesListTheirGoods()
    {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View nine = tab(activity, IndexActivity.TAB_NINE);
        // Pages load asynchronously; the first goods title of the current page marks the end of
        // loading.
        waitUntil(() -> currentPage(nine) != null && "纯棉T恤".equals(firstGoodsTitle(currentPage(nine))));
        // Index 1 of the tab titles is the second tab, 居家.
        assertEquals("居家", ((TextView) tabs(nine, R.id.custom_smart_text_tab).getChildAt(1)).getText().toString());
        // The navigation's first child is a group; its first item's second child holds the entry's
        // text.
        ViewGroup nav = (ViewGroup) ((ViewGroup) nine.findViewById(R.id.recycler_nine_new_top_navigation)).getChildAt(0);
        TextView entry = (TextView) ((ViewGroup) nav.getChildAt(0)).getChildAt(1);
        assertEquals("居家好物", entry.getText().toString());
        entry.performClick();
        Intent gather = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), gather.getComponent().getClassName());
        // The extras use the same keys, intent_tag and intent_title, that the gather list tests
        // put into their own intents.
        assertEquals("t2", gather.getStringExtra("intent_tag"));
        assertEquals("居家好物", gather.getStringExtra("intent_title"));
    }

    @Test
    public void tabFailureReloadAndPullThenRefreshStops() throws Exception
    {
        stopServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View nine = tab(activity, IndexActivity.TAB_NINE);
        View error = nine.findViewById(R.id.linear_net_error_reload);
        View loading = nine.findViewById(R.id.linear_loading);
        waitUntil(() -> shown(error));
        // A reload shows the loading layout at once; the server is still down, so the error layout
        // comes back.
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(shown(loading));
        waitUntil(() -> shown(error));

        // a pull with no pages yet loads the tab again, with the pull's own indicator
        SwipeToLoadLayout swipe = nine.findViewById(R.id.swipeToLoadLayout);
        assertTrue(swipe.isRefreshEnabled());
        swipe.setRefreshing(true);
        assertFalse(shown(loading));
        waitUntil(() -> !swipe.isRefreshing());
        // With the server still stopped, the pull ends in the error layout again.
        assertTrue(shown(error));
        startServer();
        // Once the server runs, a pull loads the pages, fills the top navigation and hides the
        // error layout.
        swipe.setRefreshing(true);
        waitUntil(() -> currentPage(nine) != null && "纯棉T恤".equals(firstGoodsTitle(currentPage(nine))));
        assertTrue(shownTexts(nine.findViewById(R.id.recycler_nine_new_top_navigation)).contains("居家好物"));
        assertFalse(shown(error));
        waitUntil(() -> !swipe.isRefreshing());

        // A further pull on loaded pages starts refreshing at once and stops after the answer.
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        waitUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void gatherListShowsItsTitleAndGoods()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_tag", "t2").putExtra("intent_title", "居家好物");
        NineGatherGoodsListActivity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        assertEquals("居家好物", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        waitUntil(() -> "牛仔裤".equals(firstGoodsTitle(activity.getGoodsRecyclerView())));
        // Only a positive top padding on the title bar is required, not a particular size.
        assertTrue(activity.findViewById(R.id.ll_title_bar).getPaddingTop() > 0);
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gatherListFailureReloadAndRefresh() throws Exception
    {
        stopServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_tag", "t1").putExtra("intent_title", "爆款9.9");
        NineGatherGoodsListActivity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        waitUntil(() -> shown(activity.getNetErrorLayout()));
        startServer();
        activity.getErrorReloadButton().performClick();
        waitUntil(() -> "纯棉T恤".equals(firstGoodsTitle(activity.getGoodsRecyclerView())));
        // After the goods are loaded, a pull must stop refreshing and leave the error layout
        // hidden.
        activity.getSwipeLayout().setRefreshing(true);
        waitUntil(() -> !activity.getSwipeLayout().isRefreshing());
        assertFalse(shown(activity.getNetErrorLayout()));
    }
}
