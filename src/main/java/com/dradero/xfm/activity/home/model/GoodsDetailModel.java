/*
 * Requests product detail (code 100), a cart buy request (101) and a cart add (102). Each raw
 * response goes with its code to an IBaseModelCallBack; failures give only the message.
 */
package com.dradero.xfm.activity.home.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class GoodsDetailModel extends BaseModel {

    private IBaseModelCallBack callback;

    public GoodsDetailModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * The caller builds every parameter; nothing is added here.
     */
    public void goodsDetail(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/product/info", new BaseModelCallback(100, null), mapParams);
    }

    public void goodsAdd(Map<String, String> map) {
        getRequestUnLogin("https://api.shop.example/cart/product/buy", new BaseModelCallback(101, null), map);
    }

    public void addCar(Map<String,String> map){
        getRequestUnLogin("https://api.shop.example/cart/add", new BaseModelCallback(102, null), map);
    }
    /**
     * Both result handlers return silently when no callback was given.
     */
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (null == callback) return;
        callback.success(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String failedMsg, Bundle bundle) {
        if (null == callback) return;
        callback.onError(failedMsg);
    }
}
