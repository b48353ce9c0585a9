/*
 * Base model callback plus payment outcomes: success carries a type and a Bundle, failure carries
 * an error code.
 */
package com.dradero.xfm.activity.home.view;

import android.os.Bundle;

import com.dradero.xfm.base.IBaseModelCallBack;

public interface OrderPayView extends IBaseModelCallBack {
    void onPaySuccess(int type, Bundle bundle);
    void onPayError(int errCode);
}
