/*
 * Fetches one store's details through the base model's getRequestUnLogin helper under request code
 * 100. The outcome goes to an IBaseModelCallBack: on success the data and its code, on failure
 * only the message.
 */
package com.dradero.xfm.activity.offline.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class StoreDetailModel extends BaseModel {
    private IBaseModelCallBack callback;

    public StoreDetailModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    public void storeInfo(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/store/storeInfo", new BaseModelCallback(100, null), mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle b) {
        // With a null callback the reply is silently dropped.
        if (callback == null) return;
        callback.success(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int code, @NonNull String msg, Bundle b) {
        if (callback == null) return;
        callback.onError(msg);
    }

}
