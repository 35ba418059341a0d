/*
 * Logs a tracked event as one info line of action, page and properties joined by vertical bars.
 * The properties print in the Properties {key=value} form.
 */
package com.galvifen.shoppingguide.util.stat.track.event;

import android.content.Context;

import com.galvifen.shoppingguide.util.log.LogUtil;

import java.util.Properties;

/**
 * 事件统计: 代替统计服务, 写一行日志
 */
public class TrackSender
{
    public static void send(Context context, String action, String page, Properties properties)
    {
        LogUtil.log("track-->" + action + "|" + page + "|" + properties);
    }
}
