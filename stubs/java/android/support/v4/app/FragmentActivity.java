// Stand-in for the support library's FragmentActivity: n_() gives its fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity
{
    public h n_()
    {
        return new h(getFragmentManager());
    }
}
