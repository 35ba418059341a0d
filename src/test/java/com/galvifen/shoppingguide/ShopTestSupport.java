/*
 * Base class of the Robolectric tests: before each test it starts a ShopServer backed by the
 * stubs/data directory and the fixed CLOCK, and after each test it stops it. Tests may call
 * stopServer and startServer themselves to simulate an outage; the null check keeps the @After
 * call from stopping the server twice. waitUntil lets responses arrive by idling the main looper
 * and sleeping in real time, while shown and shownTexts check what the user would see.
 */
package com.galvifen.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app134081.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Starts the shop server on the port of the app's setting, at a fixed time of day (10:30), and waits for
 * background answers by idling the main looper.
 */
public abstract class ShopTestSupport
{
    protected static final Clock CLOCK = Clock.fixed(Instant.parse("2026-12-16T10:30:00Z"), ZoneOffset.UTC);

    protected ShopServer server;

    @Before
    public void startServer() throws Exception
    {
        server = new ShopServer(new File("stubs/data"), CLOCK);
        server.start(port());
    }

    @After
    public void stopServer()
    {
        // A test that stopped the server without restarting it leaves null here, so the @After
        // call does nothing.
        if (server != null)
        {
            server.stop();
            server = null;
        }
    }

    protected static int port()
    {
        // The port comes from the api_base_url string, so the app's requests reach this server; a
        // URL without an explicit port gives -1.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }

    /**
     * Idles the main looper until the condition holds (at most 5 seconds).
     */
    public static void waitUntil(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 5000;
        while (true)
        {
            // Idles before the first check, so work that is already posted runs even when no wait
            // is needed.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
            {
                return;
            }
            // The limit uses wall-clock time, not the looper's clock, so background threads get
            // real time to answer.
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("condition not met in time");
            }
            try
            {
                // A short real sleep between idles lets the server and background threads post
                // their results.
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Texts of the shown TextViews under root, in layout order.
     */
    public static List<String> shownTexts(View root)
    {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts)
    {
        // A hidden view's whole subtree is skipped; the visibility of root's own parents is not
        // checked.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        // Empty TextViews are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static boolean shown(View view)
    {
        // isShown also requires every ancestor to be visible; a null view, such as from an id that
        // is not found, counts as not shown.
        return view != null && view.isShown();
    }
}
