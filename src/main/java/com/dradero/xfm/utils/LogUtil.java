package com.dradero.xfm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * App log. Messages are written only by debuggable builds.
 */
public class LogUtil {

    private static final String TAG = "xfm";

    /**
     * True when the installed application is debuggable. Needs MTHSysUtil's context.
     */
    public static boolean isShowLog() {
        Context context = MTHSysUtil.getContext();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void i(String msg) {
        if (isShowLog()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isShowLog()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
