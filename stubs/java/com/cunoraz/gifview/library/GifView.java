// Stand-in for GifView: shows its resource as a still picture.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View
{
    public GifView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setGifResource(int resId)
    {
        setBackgroundResource(resId);
    }
}
