package com.dradero.xfm.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context. Calls from other threads are posted to the main thread.
 */
public class ToastUtil {

    public static void showToastShort(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToastShort(msg));
            return;
        }
        Toast.makeText(MTHSysUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
