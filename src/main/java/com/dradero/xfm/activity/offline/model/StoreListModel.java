/*
 * Sends two requests through the base model's getRequestUnLogin helper: store categories under
 * code 100 and the store list under code 101. Each reply goes to the Callback given at
 * construction. Success carries the code so the receiver can route the data, while failure passes
 * on only the message.
 */
package com.dradero.xfm.activity.offline.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class StoreListModel extends BaseModel {
    private Callback callback;

    public StoreListModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void storeCategoryList(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/category/offlineAll", new BaseModelCallback(100, null), mapParams);
    }

    public void storeList(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/store/offlineStoreList", new BaseModelCallback(101, null), mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle b) {
        if (callback == null) return;
        callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int code, @NonNull String msg, Bundle b) {
        // Neither the request code nor the error code reaches the callback, so both requests share
        // one error path.
        if (callback == null) return;
        callback.onError(msg);
    }

    public interface Callback {
        void onSuccess(String data, int what);

        void onError(String msg);
    }
}
