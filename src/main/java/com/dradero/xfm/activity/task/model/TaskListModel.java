/*
 * Sends three requests through getRequestUnLogin: the full list, the investing list and an add.
 * Each outcome is forwarded to the single Callback given at construction. Each request is tagged
 * with its own number (100, 101, 102), which TaskListPresenter's onSuccess switches on to tell the
 * replies apart.
 */
package com.dradero.xfm.activity.task.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class TaskListModel extends BaseModel {
    private Callback callback;

    public interface Callback {
        public void onSuccess(String data, int flag);

        public void onError(String msg);
    }

    public TaskListModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void allList(Map<String, String> map) {
        getRequestUnLogin("https://api.shop-backend.example/invest/allList", new BaseModelCallback(100, null), map);
    }

    public void investList(Map<String, String> map) {
        getRequestUnLogin("https://api.shop-backend.example/invest/investingList", new BaseModelCallback(101, null), map);
    }

    public void invest(Map<String, String> map) {
        getRequestUnLogin("https://api.shop-backend.example/invest/add", new BaseModelCallback(102, null), map);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String content, Bundle bundle) {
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
        // Only the message is passed on; what and errorCode are dropped, so the callback cannot
        // tell which of the three requests failed.
        callback.onError(content);
    }

}
