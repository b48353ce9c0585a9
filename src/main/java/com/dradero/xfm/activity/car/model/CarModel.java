/*
 * Requests car brand, series and model lists without login and forwards each result to one
 * IBaseModelCallBack. Each request gives its callback a code: 100 for brands, 101 for series, 102
 * for models. That code comes back as what in success(), so the listener can tell the responses
 * apart. Failures forward only errMsg.
 */
package com.dradero.xfm.activity.car.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class CarModel extends BaseModel {

    private IBaseModelCallBack callback;

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // A null callback means responses are silently dropped.
        if (callback == null) return;
        callback.success(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) return;
        callback.onError(errMsg);
    }

    public CarModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    /***
     * @Description: 汽车品牌列表
     */
    public void brandList(final Map<String, String> mapParams) {
        // Code 100 marks the brand list response.
        getRequestUnLogin("https://api.shop.example/car/brandList", new BaseModelCallback(100, null), mapParams);
    }

    /***
     * @Description: 系列列表
     */
    public void seriesList(Map<String, String> mapParams) {
        // Code 101 marks the series list response.
        getRequestUnLogin("https://api.shop.example/car/seriesList", new BaseModelCallback(101, null), mapParams);
    }

    /***
     * @Description: 车型列表
     */
    public void infoList(Map<String, String> mapParams) {
        // Code 102 marks the model list response.
        getRequestUnLogin("https://api.shop.example/car/infoList", new BaseModelCallback(102, null), mapParams);
    }
}
