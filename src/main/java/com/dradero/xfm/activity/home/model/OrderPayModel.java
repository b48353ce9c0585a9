/*
 * Requests payment signing from the pay host for the wxPay path (code 202) and the aliPay path
 * (code 203). The raw response text goes with its code to an IBaseModelCallBack, or only the
 * failure message on error.
 */
package com.dradero.xfm.activity.home.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class OrderPayModel extends BaseModel {

    private IBaseModelCallBack callback;

    public OrderPayModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * The caller supplies every parameter for the signing request, and the response is passed on
     * unparsed.
     */
    public void orderPaySignWx(Map<String,String> map){
        getRequestUnLogin("https://pay.shop.example/wxPay/appPay", new BaseModelCallback(202, null), map);
    }

    public void orderPaySignAli(Map<String,String> map){
        getRequestUnLogin("https://pay.shop.example/aliPay/appPay", new BaseModelCallback(203, null), map);
    }
    /**
     * The caller tells the two signing results apart by what, 202 or 203.
     */
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if(null == callback)return;
        callback.success(data,what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String failedMsg,
                          Bundle bundle) {
        if(null == callback)return;
        callback.onError(failedMsg);
    }

}
