/*
 * Sends the store recommendation request without login and passes the reply text or error message
 * to one Callback. The tag 101 given to the request is the flag CarChannelPresenter's callback
 * switches on.
 */
package com.dradero.xfm.activity.channel.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class CarChannelModel extends BaseModel {
    private Callback callback;


    public interface Callback {
        void onSuccess(String data, int flag);

        void onError(String msg);

    }

    public CarChannelModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestCarList(Map<String, String> params) {
        // Tag 101 is what success() forwards as the flag.
        getRequestUnLogin("https://api.shop.example/store/offlineRecommend", new BaseModelCallback(101, null), params);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // With no callback the reply is dropped silently.
        if (callback == null) return;
        callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int code, @NonNull String msg, Bundle bundle) {
        if (callback == null) return;
        // Only the message goes on, so the caller cannot tell which request failed or with what
        // code.
        callback.onError(msg);
    }
}
