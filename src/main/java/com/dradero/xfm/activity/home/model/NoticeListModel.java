/*
 * Fetches one page of the notice list and reports the raw response with code 100, or the failure
 * message, through its own Callback.
 */
package com.dradero.xfm.activity.home.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

public class NoticeListModel extends BaseModel {

    private Callback callback;

    public NoticeListModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * page and size go straight to getPagesMap and are not checked here.
     */
    public void requestNoticeList(int page,int size) {
        getRequestUnLogin("https://api.shop.example/home/notice/list", new BaseModelCallback(100, null),
                getPagesMap(page,size));
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) return;
        callback.onSuccess(data,what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String failedMsg, Bundle bundle) {
        if (callback == null) return;
        callback.onError(failedMsg);
    }

    /**
     * onError has no code parameter, since this class sends only one kind of request.
     */
    public interface Callback {
        void onSuccess(String data,int what);

        void onError(String err);
    }
}
