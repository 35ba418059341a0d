/*
 * Holds a tracking source made of an action, a page name and a Properties set. It is Serializable,
 * so it can be put in Intent extras or a Bundle. Every field stays null until its setter runs, and
 * the Properties object is kept by reference.
 */
package com.galvifen.shoppingguide.util.stat.track.event;

import java.io.Serializable;
import java.util.Properties;

/**
 * 统计来源: 动作, 页面名, 属性
 */
public class LoadStatusHelper implements Serializable
{
    private String action;
    private String pageName;
    private Properties properties;

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public String getPageName()
    {
        return pageName;
    }

    public void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    public Properties getProperties()
    {
        return properties;
    }

    public void setProperties(Properties properties)
    {
        this.properties = properties;
    }
}
