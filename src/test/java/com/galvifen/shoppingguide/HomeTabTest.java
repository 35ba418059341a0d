/*
 * Exercises the home tab of IndexActivity against the local shop server: the error layout and its
 * reload button, the server's six category tabs and their popup grid, the search keyword, the sign
 * and message entries before and after a login, the floating ad, and push intents delivered to a
 * running screen. Most tests build the activity through openHome, which waits until the static
 * IndexHomeNewFragment.viewPager gets an adapter. logIn and openHome are package-static so other
 * test classes reuse them. logIn only stores a token in LoginUtil's preferences, so tests call it
 * before building the activity that should see it.
 */
package com.galvifen.shoppingguide;

import static com.galvifen.shoppingguide.FlashSaleTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.aapush.bean.IntentDataBean;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.galvifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.galvifen.shoppingguide.page.personal.msg.MessageActivity;
import com.galvifen.shoppingguide.page.point.SignInActivity;
import com.galvifen.shoppingguide.page.search.SearchActivity;
import com.galvifen.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ShopTestSupport
{
    /**
     * Stores the token under LoginUtil.KEY_TOKEN with commit, which writes synchronously, so an
     * activity built right after this call can read it.
     */
    static void logIn(String token)
    {
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginUtil.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(LoginUtil.KEY_TOKEN, token).commit();
    }

    static IndexActivity openHome(ActivityController<IndexActivity> controller)
    {
        IndexActivity activity = controller.setup().get();
        // The viewPager field is static, so after a second activity is built it points at the
        // newest home fragment's pager; the wait ends once that pager has an adapter.
        waitUntil(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        return activity;
    }

    private static void assertStarted(IndexActivity activity, Class<?> type)
    {
        // getNextStartedActivity removes the intent it returns, so successive checks see the
        // started screens in the order they were started.
        assertEquals(type.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsFromTheServerAndTheirTitles() throws Exception
    {
        // The server started by @Before is stopped first, so the activity's first request fails
        // and the error layout appears.
        stopServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = activity.findViewById(R.id.index_home_new_top_base).getRootView().findViewById(R.id.linear_net_error_reload);
        waitUntil(() -> shown(error));
        // Restarted before the click, so the reload request reaches a running server.
        startServer();
        ((View) error).findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        assertFalse(shown(error));
        // Six pages, one for each tab the server sends.
        assertEquals(6, IndexHomeNewFragment.viewPager.getAdapter().getCount());
        ViewGroup titles = tabs(activity, R.id.index_home_custom_tab);
        assertEquals("精选", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("数码", ((TextView) titles.getChildAt(5)).getText().toString());
        // Clicking the fourth title (index 3) moves the pager to page 3.
        titles.getChildAt(3).performClick();
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
    }

    @Test
    public void keywordShownAndSearchScreenReceivesIt()
    {
        IndexActivity activity = openHome(Robolectric.buildActivity(IndexActivity.class));
        TextView keyword = activity.findViewById(R.id.tv_index_home_search_recommend);
        // The recommended keyword is passed on unchanged as the search-word extra of the started
        // SearchActivity.
        assertEquals("连衣裙", keyword.getText().toString());
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", search.getStringExtra(SearchActivity.INTENT_SEARCH_WORD));
    }

    @Test
    public void categoryPopupChoiceSelectsItsPageAndBackKeyClosesIt()
    {
        IndexActivity activity = openHome(Robolectric.buildActivity(IndexActivity.class));
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(shown(pop));
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals(6, grid.getAdapter().getCount());
        // Clicks grid position 2 with id 2 and no view; the chosen category selects pager page 2
        // at once.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, IndexHomeNewFragment.viewPager.getCurrentItem());
        // Moves the main looper's clock one second ahead, so delayed work posted by the click runs
        // before the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(pop));

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // With the popup open, the back key is consumed (true) and closes the popup, and the
        // activity keeps running, unlike the back key on a bare home screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(pop));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signAndMessagesFollowTheLogin()
    {
        IndexActivity activity = openHome(Robolectric.buildActivity(IndexActivity.class));
        // Logged out: the not-signed block shows, the message dot is hidden, and both the sign and
        // message entries start the login screen.
        assertTrue(shown(activity.findViewById(R.id.linear_index_home_not_sign_base)));
        assertFalse(shown(activity.findViewById(R.id.v_index_home_msg_point)));
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertStarted(activity, UserLoginActivity.class);
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertStarted(activity, UserLoginActivity.class);

        // A second activity is built after the token is stored, so it starts logged in.
        logIn("tk-alice");
        IndexActivity loggedIn = openHome(Robolectric.buildActivity(IndexActivity.class));
        // The signed block appears only after the server answers, hence a wait instead of a direct
        // check.
        waitUntil(() -> shown(loggedIn.findViewById(R.id.linear_index_home_sign_base)));
        assertFalse(shown(loggedIn.findViewById(R.id.linear_index_home_not_sign_base)));
        assertTrue(shown(loggedIn.findViewById(R.id.v_index_home_msg_point)));
        loggedIn.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertStarted(loggedIn, SignInActivity.class);
        loggedIn.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertStarted(loggedIn, MessageActivity.class);
    }

    @Test
    public void floatAdOpensItsUrlAndCloses()
    {
        IndexActivity activity = openHome(Robolectric.buildActivity(IndexActivity.class));
        View floatAd = activity.findViewById(R.id.drag_float_view_index_ad);
        // Tapping the ad image starts an ACTION_VIEW intent for the ad's URL, and the close button
        // hides the whole draggable view.
        assertTrue(shown(floatAd));
        activity.findViewById(R.id.image_float_index_ad).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/float-ad", open.getDataString());
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(shown(floatAd));
    }

    @Test
    public void pushType6OpensItsUrlAndType13GoesToThePickPage()
    {
        // The controller is kept so that newIntent can deliver further intents to the same running
        // activity.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class);
        IndexActivity activity = openHome(controller);
        controller.newIntent(push(6, "https://example.com/push6"));
        assertEquals("https://example.com/push6", shadowOf(activity).getNextStartedActivity().getDataString());

        // Moving to page 2 first makes the return to page 0 for push type 13 observable.
        IndexHomeNewFragment.viewPager.setCurrentItem(2);
        controller.newIntent(push(13, "https://example.com/push13"));
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
        // Type 13 both selects the first page and opens the push URL.
        assertEquals("https://example.com/push13", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Builds a push-style intent for IndexActivity: "push" under INTENT_FROM_TYPE and the bean,
     * carrying type and URL, under intentBean.
     */
    private static Intent push(int type, String url)
    {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }
}
