/*
 * Issues two requests without login, a product list tagged 100 and a category list tagged 101. It
 * relays each reply or error message to one Callback along with its tag, so the receiver can tell
 * the two replies apart. The error code is dropped on failure.
 */
package com.dradero.xfm.activity.channel.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class GoodsListModel extends BaseModel {
    private Callback callback;


    public interface Callback {
        void onSuccess(String data, int flag);

        void onError(String msg, int flag);

    }

    public GoodsListModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestGoodsList(Map<String, String> params) {
        // Tag 100 marks this reply as the product list for GoodsListPresenter's switch.
        getRequestUnLogin("https://api.shop.example/product/list", new BaseModelCallback(100, null), params);
    }

    public void requestCateList(Map<String, String> params) {
        // Tag 101 marks this reply as the category list.
        getRequestUnLogin("https://api.shop.example/home/productCateList", new BaseModelCallback(101, null), params);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // A null callback discards the reply.
        if (callback == null) return;
        callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int code, @NonNull String msg, Bundle bundle) {
        if (callback == null) return;
        // The tag is kept on failure, but the error code is not passed on.
        callback.onError(msg, what);
    }
}
