/*
 * Sends the three shopping-cart requests (list, quantity change, delete) through the inherited
 * unauthenticated GET helper, each tagged with its own code: 411, 412 or 413. Every reply goes to
 * one Callback: a success carries the raw response text and that code, and a failure carries only
 * the message.
 */
package com.dradero.xfm.activity.shopping.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class ShoppingModel extends BaseModel {

    /**
     * Receiver of all results; when it is null, both success and failed drop the reply.
     */
    private ShoppingModel.Callback callback;

    public interface Callback {
        void onSuccess(String data, int flag);

        void onError(String msg);
    }

    public ShoppingModel(@NonNull Context context, ShoppingModel.Callback callback) {
        super(context);
        this.callback = callback;
    }

    // 购物车列表
    public void cartList(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.store.example/cart/list", new ShoppingModel.BaseModelCallback(411, null), mapParams);
    }

    // 购物车修改
    public void updateQuantity(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.store.example/cart/update/quantity", new ShoppingModel.BaseModelCallback(412, null), mapParams);
    }

    // 购物车删除
    public void deleteCart(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.store.example/cart/delete", new ShoppingModel.BaseModelCallback(413, null), mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null)
            return;
        callback.onSuccess(data, what);
    }

    /**
     * The error code and the request code are not passed on, so the callback cannot tell which of
     * the three requests failed.
     */
    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null)
            return;
        callback.onError(errMsg);
    }
}
