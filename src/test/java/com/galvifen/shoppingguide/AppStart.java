/*
 * Serves stubs/data on the test port with the system clock and launches one activity through
 * Robolectric. It lets about three seconds of polling pass, then reads the decor view twice: once
 * for its texts and once drawn into a bitmap. The finally block stops the server even when the
 * launch or the drawing fails.
 */
package com.galvifen.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Clock;

import shopserver.ShopServer;

/**
 * The start command (README): starts the shop server, opens an activity under Robolectric (IndexActivity,
 * or the class named by -Dactivity=), prints the texts the screen shows and saves target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
    @Test
    public void start() throws Exception
    {
        ShopServer server = new ShopServer(new File("stubs/data"), Clock.systemDefaultZone());
        server.start(ShopTestSupport.port());
        try
        {
            // Short names map through activityClassName; the default name is resolved under the
            // app's base package.
            String name = System.getProperty("activity", "page.index.aindex.IndexActivity");
            // asSubclass throws ClassCastException when the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(activityClassName(name)).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // Both extras can be set with -Dtag= and -Dtitle=; without them, the defaults shown
            // here are sent.
            intent.putExtra("intent_tag", System.getProperty("tag", "t1"));
            intent.putExtra("intent_title", System.getProperty("title", "9.9"));
            // setup() runs create, start, postCreate, resume and visible, so the views are
            // attached before they are read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Polls every 100 ms for three seconds whatever the state, giving the screen time to
            // fill before it is read.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end)
            {
                ShopTestSupport.waitUntil(() -> true);
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + type.getSimpleName());
            for (String text : ShopTestSupport.shownTexts(root))
            {
                System.out.println(text.replace('\n', ' '));
            }
            // The bitmap takes the decor view's laid-out size; a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png))
            {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + png);
        }
        finally
        {
            server.stop();
        }
    }

    /**
     * Three short names map to classes in their own subpackages, and any other name is appended to
     * the base package. For example, page.index.aindex.IndexActivity becomes
     * com.galvifen.shoppingguide.page.index.aindex.IndexActivity.
     */
    private static String activityClassName(String name)
    {
        switch (name)
        {
            case "DdqActivity":
                return "com.galvifen.shoppingguide.page.ddq.DdqActivity";
            case "HalfFareNewActivity":
                return "com.galvifen.shoppingguide.page.halffare.HalfFareNewActivity";
            case "NineGatherGoodsListActivity":
                return "com.galvifen.shoppingguide.page.index.nine.NineGatherGoodsListActivity";
            default:
                return "com.galvifen.shoppingguide." + name;
        }
    }
}
