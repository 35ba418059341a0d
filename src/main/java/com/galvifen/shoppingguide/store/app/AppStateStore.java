/*
 * Keeps one static state string for the whole process, starting empty and overwritten by setState.
 */
package com.galvifen.shoppingguide.store.app;

/**
 * 应用状态
 */
public class AppStateStore
{
    private static String state = "";

    public static void setState(String newState)
    {
        state = newState;
    }
}
