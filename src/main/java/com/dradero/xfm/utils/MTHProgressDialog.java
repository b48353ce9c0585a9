package com.dradero.xfm.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Progress dialog over a blocking operation; the caller sets its content view. A touch outside
 * does not close it.
 */
public class MTHProgressDialog extends Dialog {

    public MTHProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }
}
