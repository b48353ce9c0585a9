/*
 * Sends the two circle requests through the base model's getRequestUnLogin helper and passes each
 * outcome to one callback. Each request tags its BaseModelCallback with a request code, 100 for
 * publishing and 101 for listing. That code comes back in success, so the listener can tell the
 * two apart.
 */
package com.dradero.xfm.activity.circle.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class CircleModel extends BaseModel {

    /**
     * May be null; success and failed then drop the result.
     */
    private Callback callback;

    public CircleModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void addCircle(Map<String ,String> mapParams){
       getRequestUnLogin("https://api.service.example/circle/publishDoc",new BaseModelCallback(100,null),mapParams);
    }

    public void circleList(Map<String ,String> mapParams){
        getRequestUnLogin("https://api.service.example/circle/listDoc", new BaseModelCallback(101, null), mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null)
            return;
        callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int whiat, @NonNull int errorCode, @NonNull String errMsg,
                          Bundle bundle) {
        if (callback == null)
            return;
        // Only the message is passed on; the request code and error code are dropped, so the
        // listener cannot tell which request failed.
        callback.onError(errMsg);
    }

    public interface Callback {
        void onSuccess(String result, int what);
        void onError(String error);
    }
}
