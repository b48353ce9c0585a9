package com.dradero.xfm.utils;

import android.content.Context;

/**
 * Holds the application context for the static helpers (SPUtil, ToastUtil, LogUtil). Set once in
 * BaseApplication.onCreate.
 */
public class MTHSysUtil {

    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
