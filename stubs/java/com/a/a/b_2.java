// Stand-in for the shrunk status-bar helper: makes the activity's status bar see-through.
package com.a.a;

import android.app.Activity;
import android.graphics.Color;

public class b_2
{
    public static void a(Activity activity)
    {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
