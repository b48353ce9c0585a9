package com.dradero.xfm.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the app. Showing it again replaces the previous one.
 */
public class LoadingProcessUtil {

    private static LoadingProcessUtil instance;
    private ProgressDialog dialog;

    public static synchronized LoadingProcessUtil getInstance() {
        if (instance == null) {
            instance = new LoadingProcessUtil();
        }
        return instance;
    }

    public void showProcess(Context context) {
        showProcess(context, "加载中...");
    }

    /**
     * context must be an activity. Back closes the dialog, a touch outside does not.
     */
    public void showProcess(Context context, String msg) {
        closeProcess();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A dialog whose activity is already gone can no longer be dismissed; it is just dropped.
     */
    public void closeProcess() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                LogUtil.e("closeProcess: " + e.getMessage());
            }
        }
        dialog = null;
    }
}
