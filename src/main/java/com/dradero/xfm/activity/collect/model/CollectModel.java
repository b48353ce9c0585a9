/*
 * Sends the four product-collection requests (list, add, check, delete) through
 * BaseModel.getRequestUnLogin, passing each a distinct code for its BaseModelCallback. Success and
 * failure come back through the overridden success and failed methods, which forward them to the
 * single Callback. The codes match the cases that CollectPresenter switches on.
 */
package com.dradero.xfm.activity.collect.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class CollectModel extends BaseModel{

    private Callback callback;
    public CollectModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void collectList(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.store.example/member/collection/listProduct", new BaseModelCallback(404, null), mapParams);
    }

    public void addCollect(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.store.example/member/collection/addProduct", new BaseModelCallback(402, null), mapParams);
    }

    public void getCollect(Map<String, String> mapParams) {
        String url = "https://api.store.example/member/collection/isFocusOn";
        getRequestUnLogin(url, new BaseModelCallback(401, null), mapParams);
    }

    public void deleteCollect(Map<String, String> mapParams) {
        String url = "https://api.store.example/member/collection/deleteProduct";
        getRequestUnLogin(url, new BaseModelCallback(403, null), mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // With a null callback, results are dropped.
        if(callback == null) return;
        callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if(callback == null) return;
        // Only the message is forwarded. Both what and errorCode are discarded, so the listener
        // cannot tell which of the four requests failed.
        callback.onError(errMsg);
    }

    public interface Callback{
        void onSuccess(String data, int what);
        void onError(String err);
    }
}
