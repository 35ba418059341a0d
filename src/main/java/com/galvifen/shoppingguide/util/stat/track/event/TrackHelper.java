/*
 * Builds a tracking page name by adding the prefix page_, so index becomes page_index.
 */
package com.galvifen.shoppingguide.util.stat.track.event;

/**
 * 统计页面名
 */
public class TrackHelper
{
    public static String toTrackPage(String pageName)
    {
        return "page_" + pageName;
    }
}
