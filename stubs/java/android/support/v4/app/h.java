// Stand-in for the support library's fragment manager type (shrunk name h), wrapping android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class h
{
    private final FragmentManager manager;

    public h(FragmentManager manager)
    {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction()
    {
        return manager.beginTransaction();
    }
}
