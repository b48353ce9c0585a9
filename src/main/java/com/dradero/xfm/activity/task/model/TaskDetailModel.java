/*
 * Requests a product's investment history through the base class's getRequestUnLogin and passes
 * the outcome to the Callback given at construction. The success and failed hooks forward either
 * the response text with its flag or only the error message.
 */
package com.dradero.xfm.activity.task.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class TaskDetailModel extends BaseModel {
    private Callback callback;

    public interface Callback {
        public void onSuccess(String data, int flag);

        public void onError(String msg);
    }

    public TaskDetailModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void investHistory(Map<String, String> map) {
        // 100 is the flag TaskDetailPresenter's onSuccess tests for to recognise this reply.
        getRequestUnLogin("https://api.shop-backend.example/invest/history", new BaseModelCallback(100, null), map);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String content, Bundle bundle) {
        // With no callback, results are discarded.
        if (callback == null) {
            return;
        }
        callback.onSuccess(content, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String content, Bundle bundle) {
        if (callback == null) {
            return;
        }
        callback.onError(content);
    }

}
