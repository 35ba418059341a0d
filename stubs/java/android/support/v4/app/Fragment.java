// Stand-in for the support library's Fragment (shrunk names), built on android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment
{
    public void g(Bundle args)
    {
        setArguments(args);
    }

    public Bundle ae_()
    {
        return getArguments();
    }

    public Context Z_()
    {
        return getContext();
    }

    public Activity n()
    {
        return getActivity();
    }

    public h q()
    {
        return new h(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return null;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        a(context);
    }

    public void a(Context context)
    {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState)
    {
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        h();
    }

    public void h()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        r_();
    }

    public void r_()
    {
    }

    @Override
    public void onPause()
    {
        super.onPause();
        s_();
    }

    public void s_()
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        v_();
    }

    public void v_()
    {
    }
}
