/*
 * Tests the pages of the home tab against the stub server. It covers the pick page reloading both
 * itself and the home top on pull-to-refresh, and a category page's goods reordered by price from
 * its order bar. It also covers a category page that fails and then reloads. prices reads each
 * goods card's price out of the shown texts.
 */
package com.galvifen.shoppingguide;

import static com.galvifen.shoppingguide.FlashSaleTest.currentPage;
import static com.galvifen.shoppingguide.FlashSaleTest.firstGoodsTitle;
import static com.galvifen.shoppingguide.HomeTabTest.logIn;
import static com.galvifen.shoppingguide.HomeTabTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.index.home.IndexHomeNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest extends ShopTestSupport
{
    private static View homePage(IndexActivity activity)
    {
        // The home pager sits under the home top block, so the lookup starts there and not at the
        // decor view.
        return currentPage(activity.findViewById(R.id.index_home_new_top_base));
    }

    private static List<Double> prices(View page)
    {
        List<Double> prices = new ArrayList<>();
        List<String> texts = shownTexts(page);
        for (int i = 0; i < texts.size(); i++)
        {
            // A ¥ text counts only when the text before it is not a ¥ text, so of a run of ¥ texts
            // only the first is kept: T, ¥19.9, ¥39.9 gives [19.9].
            if (texts.get(i).startsWith("¥") && !texts.get(i - 1).startsWith("¥"))
            {
                // substring(1) drops the sign; a remainder that is not a number throws
                // NumberFormatException.
                prices.add(Double.parseDouble(texts.get(i).substring(1)));
            }
        }
        return prices;
    }

    @Test
    public void pickGoodsAndRefreshReloadingPickAndHome()
    {
        IndexActivity activity = openHome(Robolectric.buildActivity(IndexActivity.class));
        waitUntil(() -> "纯棉T恤".equals(firstGoodsTitle(homePage(activity))));
        View floatAd = activity.findViewById(R.id.drag_float_view_index_ad);
        // The float ad is closed before logging in, so seeing it again shows that the refresh
        // reloaded the home top.
        activity.findViewById(R.id.linear_float_close).performClick();
        logIn("tk-alice");
        SwipeToLoadLayout swipe = homePage(activity).findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // After refreshing with a token, the ad returns and linear_index_home_sign_base appears,
        // so both the pick page and the home top reloaded.
        waitUntil(() -> !swipe.isRefreshing() && shown(floatAd)
                && shown(activity.findViewById(R.id.linear_index_home_sign_base)));
        assertEquals("纯棉T恤", firstGoodsTitle(homePage(activity)));
    }

    @Test
    public void categoryGoodsAndTheOrderBarReorderingThem()
    {
        IndexActivity activity = openHome(Robolectric.buildActivity(IndexActivity.class));
        // viewPager is static on the fragment, so page 1 is chosen without clicking a tab.
        IndexHomeNewFragment.viewPager.setCurrentItem(1);
        waitUntil(() -> "纯棉T恤".equals(firstGoodsTitle(homePage(activity))));
        View page = homePage(activity);
        // This category shows 9 prices.
        assertEquals(9, prices(page).size());
        ViewGroup orders = page.findViewById(R.id.order_view_today_category);
        // Order child 3 sorts by price down and child 2 by price up; each wait ends when the first
        // card changes.
        orders.getChildAt(3).performClick();
        waitUntil(() -> !"纯棉T恤".equals(firstGoodsTitle(page)));
        List<Double> down = prices(page);
        for (int i = 1; i < down.size(); i++)
        {
            assertTrue(down + " in price order down", down.get(i - 1) >= down.get(i));
        }
        orders.getChildAt(2).performClick();
        // The up order counts as loaded once its first price is below the highest price of the
        // down order.
        waitUntil(() -> prices(page).get(0) < down.get(0));
        List<Double> up = prices(page);
        for (int i = 1; i < up.size(); i++)
        {
            assertTrue(up + " in price order up", up.get(i - 1) <= up.get(i));
        }
        // The chosen order text is drawn in 0xFFFF0000, which is opaque red as an ARGB int.
        assertEquals(Integer.valueOf(0xFFFF0000), Integer.valueOf(((TextView) orders.getChildAt(2)).getCurrentTextColor()));
    }

    @Test
    public void categoryPageFailureAndReload() throws Exception
    {
        IndexActivity activity = openHome(Robolectric.buildActivity(IndexActivity.class));
        // Stopping the server before moving to page 2 makes that page's first load fail.
        stopServer();
        IndexHomeNewFragment.viewPager.setCurrentItem(2);
        View page = homePage(activity);
        waitUntil(() -> shown(page.findViewById(R.id.linear_net_error_reload)));
        assertFalse(shown(page.findViewById(R.id.linear_loading)));
        startServer();
        page.findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil(() -> "牛仔裤".equals(firstGoodsTitle(page)));
        assertFalse(shown(page.findViewById(R.id.linear_net_error_reload)));
    }
}
