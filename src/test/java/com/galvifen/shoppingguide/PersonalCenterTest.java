/*
 * Tests the personal tab of IndexActivity logged in and logged out: user name, points and
 * estimates, module grids, the sign entry, links that open URLs or screens, the switch to the
 * favourites tab, and the title bar fading in on scroll. Small helpers read a TextView's text and
 * the class or URL of the next started intent. openPersonal switches to the tab and waits until
 * its tools grid has an adapter and its name text is filled. Tests that need a user call
 * HomeTabTest.logIn before building the activity.
 */
package com.galvifen.shoppingguide;

import static com.galvifen.shoppingguide.FlashSaleTest.tab;
import static com.galvifen.shoppingguide.HomeTabTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.page.index.aindex.IndexActivity;
import com.galvifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.galvifen.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.galvifen.shoppingguide.page.point.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends ShopTestSupport
{
    private static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String nextStarted(IndexActivity activity)
    {
        // Like nextUrl, it removes the intent it reads, so each call checks the next start in
        // order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String nextUrl(IndexActivity activity)
    {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private static View openPersonal(IndexActivity activity)
    {
        View personal = tab(activity, IndexActivity.TAB_PERSONAL);
        // The name text is filled in both states, with the nickname or with 登录/注册, so this wait
        // fits both.
        waitUntil(() -> ((GridView) personal.findViewById(R.id.grid_personal_center_tools)).getAdapter() != null
                && text(personal, R.id.tv_personal_login_register).length() > 0);
        return personal;
    }

    @Test
    public void loggedInShowsUserFiguresAndModuleGrids()
    {
        logIn("tk-alice");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View personal = openPersonal(activity);
        // The point figure may arrive after the tab is filled, so it is awaited on its own.
        waitUntil(() -> "1280".equals(text(personal, R.id.tv_personal_module_point_info_num)));
        assertEquals("爱丽丝", text(personal, R.id.tv_personal_login_register));
        assertTrue(shown(personal.findViewById(R.id.linear_personal_sign_in)));
        assertFalse(shown(personal.findViewById(R.id.linear_not_sign_remind)));
        // contains is used, so only the amount has to appear somewhere in the view's text.
        assertTrue(text(personal, R.id.tv_personal_module_point_info_estimate_this_month).contains("56.30"));
        assertTrue(text(personal, R.id.tv_personal_module_point_info_estimate_today).contains("3.20"));
        // Grid sizes follow the served modules: two entries in the tk tools grid and three in the
        // activity grid.
        assertEquals(2, ((GridView) personal.findViewById(R.id.grid_personal_center_tk_tools)).getAdapter().getCount());
        assertEquals(3, ((GridView) personal.findViewById(R.id.grid_personal_center_activity)).getAdapter().getCount());
        assertTrue(shown(personal.findViewById(R.id.linear_personal_center_config_act_base)));
        personal.findViewById(R.id.relative_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void loggedOutAsksToLogInAndOpensTheLoginScreen()
    {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View personal = openPersonal(activity);
        assertEquals("登录/注册", text(personal, R.id.tv_personal_login_register));
        // Logged out, the points view stays empty.
        assertEquals("", text(personal, R.id.tv_personal_module_point_info_num));
        assertTrue(shown(personal.findViewById(R.id.linear_not_sign_remind)));
        personal.findViewById(R.id.tv_personal_login_register).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(activity));
        // The sign entry also starts the login screen when nobody is logged in.
        personal.findViewById(R.id.relative_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void gridEntriesAndLinksOpenTheirUrlsAndFavouritesShowTheTab()
    {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View personal = openPersonal(activity);
        GridView tools = personal.findViewById(R.id.grid_personal_center_tools);
        // The item at position 1 of the tools grid opens its help URL.
        tools.performItemClick(null, 1, 1);
        assertEquals("https://example.com/tools/help", nextUrl(activity));
        personal.findViewById(R.id.linear_to_my_order).performClick();
        assertEquals("https://example.com/order", nextUrl(activity));
        personal.findViewById(R.id.linear_personal_module_point_info_store).performClick();
        assertEquals("https://example.com/point/store", nextUrl(activity));
        personal.findViewById(R.id.img_personal_center_config_act).performClick();
        assertEquals("https://example.com/act/config", nextUrl(activity));
        // The favourites entry switches the bottom tab instead of starting a screen, so the
        // personal layout becomes hidden.
        personal.findViewById(R.id.linear_to_collect).performClick();
        assertTrue(shown(activity.findViewById(R.id.index_collect_top_base)));
        assertFalse(shown(personal));
    }

    @Test
    public void settingsOpensAndScrollingFadesTheTitleBarIn()
    {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View personal = openPersonal(activity);
        personal.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), nextStarted(activity));
        View title = personal.findViewById(R.id.linear_personal_title_base);
        View scroll = personal.findViewById(R.id.scroll_personal);
        // At 300 pixels of scroll the title background is fully opaque (alpha 255); back at the
        // top it is fully transparent (0).
        scroll.scrollTo(0, 300);
        assertEquals(300, scroll.getScrollY());
        assertEquals(255, title.getBackground().getAlpha());
        scroll.scrollTo(0, 0);
        assertEquals(0, title.getBackground().getAlpha());
    }
}
