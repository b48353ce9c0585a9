/*
 * Sends five offline-order requests (list, detail, status update, verify and refund) through the
 * base model's getRequestUnLogin helper. Each request carries its own code, from 100 to 104.
 * Replies come back through success and failed, which pass them to the single Callback given at
 * construction. On success the code is passed along so the receiver can tell the requests apart.
 */
package com.dradero.xfm.activity.offline.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class OfflineListModel extends BaseModel {
    private Callback callback;

    public OfflineListModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestOfflineList(Map<String, String> map) {
        getRequestUnLogin("https://api.shop.example/OfflineOrder/getList", new BaseModelCallback(100, null), map);
    }

    public void getOfflineOrderInfo(Map<String, String> map) {
        getRequestUnLogin("https://api.shop.example/OfflineOrder/getInfo", new BaseModelCallback(101, null), map);
    }

    public void cancelOfflineOrder(Map<String, String> map) {
        getRequestUnLogin("https://api.shop.example/OfflineOrder/updateStatus", new BaseModelCallback(102, null), map);
    }

    public void verifyOfflineOrder(Map<String, String> map) {
        getRequestUnLogin("https://api.shop.example/verifyCode/sureVerify", new BaseModelCallback(103, null), map);
    }

    public void requestRefund(Map<String, String> map) {
        getRequestUnLogin("https://api.shop.example/OfflineOrder/refund", new BaseModelCallback(104, null), map);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle b) {
        // A null callback is allowed, and replies are then dropped without notice.
        if (callback == null) return;
        callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int code, @NonNull String msg, Bundle b) {
        if (callback == null) return;
        // Only the message is passed on, so the receiver cannot tell which of the five requests
        // failed or with what error code.
        callback.onError(msg);
    }

    public interface Callback {
        void onSuccess(String data, int what);

        void onError(String msg);
    }
}
