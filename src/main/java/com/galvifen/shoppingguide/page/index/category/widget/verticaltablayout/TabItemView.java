/*
 * Abstract FrameLayout base for tab items that must also supply Checkable's checked-state methods;
 * it only forwards the context constructor.
 */
package com.galvifen.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {

    public TabItemView(Context context) {
        super(context);
    }
}
