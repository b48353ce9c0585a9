/*
 * Fetches one page of car stores without login and relays either the raw response with its request
 * code or the error message to this class's own Callback.
 */
package com.dradero.xfm.activity.car.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class CarStoreModel extends BaseModel {
    private Callback callback;

    public CarStoreModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // Without a callback the response is discarded.
        if (callback == null) return;
        callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) return;
        callback.onError(errMsg);
    }

    public void carStoreList(final Map<String, String> mapParams) {
        // Code 100 returns as flag in onSuccess, which is the only code CarStorePresenter handles.
        getRequestUnLogin("https://api.shop.example/store/cardStoreList", new BaseModelCallback(100, null), mapParams);
    }

    public interface Callback {
        void onSuccess(String data, int flag);

        void onError(String msg);
    }
}
