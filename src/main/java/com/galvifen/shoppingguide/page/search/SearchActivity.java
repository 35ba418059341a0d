/*
 * Search page that shows the search title followed by the keyword passed in the intent extra.
 */
package com.galvifen.shoppingguide.page.search;

import android.os.Bundle;

import com.dataoke.shoppingguide.app134081.R;
import com.galvifen.shoppingguide.ui.activity.base.TitleActivity;

/**
 * 搜索: 显示收到的关键字
 */
public class SearchActivity extends TitleActivity
{
    public static final String INTENT_SEARCH_WORD = "search_word";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate so titleView exists; when the extra is absent, the
        // concatenation appends the text null.
        titleView.append(" " + getIntent().getStringExtra(INTENT_SEARCH_WORD));
    }

    @Override
    protected int getTitleRes()
    {
        return R.string.search;
    }
}
