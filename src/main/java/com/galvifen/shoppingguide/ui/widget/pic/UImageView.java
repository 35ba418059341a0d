/*
 * ImageView subclass with no behaviour added beyond the XML inflation constructor.
 */
package com.galvifen.shoppingguide.ui.widget.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片控件
 */
public class UImageView extends ImageView
{
    public UImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
