/*
 * Tests the collect tab of the index activity against the stub server. It covers the not-logged-in
 * block and its login redirects. For a logged-in token it checks the item and invalid counts, then
 * a manage-mode delete of the invalid items, which a fresh activity still sees. Each test reaches
 * the tab through FlashSaleTest.tab and waits on the count text rather than for a fixed time.
 */
package com.galvifen.shoppingguide;

import static com.galvifen.shoppingguide.FlashSaleTest.tab;
import static com.galvifen.shoppingguide.HomeTabTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectTest extends ShopTestSupport
{
    /**
     * Reads the text of a TextView under root by id; a wrong id or a view that is not a TextView
     * fails with an exception.
     */
    private static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View openCollect(IndexActivity activity, int items)
    {
        View collect = tab(activity, IndexActivity.TAB_COLLECT);
        // The tab counts as ready once the total count equals items and the swipe layout has
        // stopped refreshing.
        waitUntil(() -> String.valueOf(items).equals(text(collect, R.id.tv_collect_all_num))
                && !((SwipeToLoadLayout) collect.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        return collect;
    }

    @Test
    public void loggedOutShowsNotLoggedInAndOpensTheLoginScreenOnceThenFromItsButton()
    {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View collect = tab(activity, IndexActivity.TAB_COLLECT);
        assertTrue(shown(collect.findViewById(R.id.linear_not_login)));
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // starts made after this line.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tab(activity, IndexActivity.TAB_HOME);
        tab(activity, IndexActivity.TAB_COLLECT);
        // Returning to the tab must not start the login screen a second time.
        assertNull(shadowOf(activity).getNextStartedActivity());
        collect.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsItemsWithValidStateAndCounts()
    {
        logIn("tk-alice");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View collect = openCollect(activity, 5);
        assertFalse(shown(collect.findViewById(R.id.linear_not_login)));
        // The stub data gives this token 5 items, 2 of them invalid.
        assertEquals("(", text(collect, R.id.tv_collect_invalid_bracket1));
        assertEquals("2", text(collect, R.id.tv_collect_invalid_num));
        assertEquals(")", text(collect, R.id.tv_collect_all_bracket2));
        List<String> texts = shownTexts(collect.findViewById(R.id.swipe_target));
        // Each invalid item shows one marker text, so the number of markers matches the invalid
        // count of 2.
        assertEquals(2, texts.stream().filter("已失效"::equals).count());
        assertTrue(texts.contains("纯棉T恤"));
    }

    @Test
    public void choosingTheInvalidOnesAndDeletingThemLeavesTheValidOnes()
    {
        logIn("tk-alice");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View collect = openCollect(activity, 5);
        // Manage mode changes the label to its done text and shows the delete bar.
        collect.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(collect, R.id.tv_collect_manage));
        assertTrue(shown(collect.findViewById(R.id.linear_collect_delete)));
        collect.findViewById(R.id.linear_all_base).performClick();
        assertTrue(((CheckBox) collect.findViewById(R.id.checkbox_collect_all)).isChecked());
        collect.findViewById(R.id.linear_invalid_base).performClick();
        assertTrue(((CheckBox) collect.findViewById(R.id.checkbox_collect_invalid)).isChecked());
        // After the all toggle and then the invalid toggle, exactly 2 item boxes are checked,
        // which matches the invalid count rather than all 5.
        assertEquals(2, countCheckedItems(collect));
        collect.findViewById(R.id.linear_collect_delete).performClick();
        // Deleting 2 of 5 leaves 3 with no invalid ones, and manage mode ends as the delete bar
        // hides.
        waitUntil(() -> "3".equals(text(collect, R.id.tv_collect_all_num)));
        assertEquals("0", text(collect, R.id.tv_collect_invalid_num));
        assertFalse(shown(collect.findViewById(R.id.linear_collect_delete)));

        // A new activity loads from the server again and still finds 3 items, so the delete
        // reached the server and not just the list.
        IndexActivity again = Robolectric.buildActivity(IndexActivity.class).setup().get();
        openCollect(again, 3);
    }

    private static long countCheckedItems(View collect)
    {
        // Walks the list's view tree breadth first using a FIFO queue, counting only shown item
        // checkboxes that are checked.
        View list = collect.findViewById(R.id.swipe_target);
        long checked = 0;
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(list);
        while (!views.isEmpty())
        {
            View view = views.poll();
            // The id check comes first, so the cast runs only on views with the item checkbox id.
            // isShown leaves out checkboxes inside hidden parents.
            if (view.getId() == R.id.checkbox_goods && ((CheckBox) view).isChecked() && view.isShown())
            {
                checked++;
            }
            if (view instanceof ViewGroup)
            {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return checked;
    }
}
