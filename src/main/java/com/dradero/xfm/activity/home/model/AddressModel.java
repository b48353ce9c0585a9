/*
 * Sends address list, add, edit and delete requests through BaseModel's getRequestUnLogin and
 * hands the results to an IBaseModelCallBack. Each request carries its own what code (list 200,
 * add 101, edit 201, delete 102). success passes that code on so the caller can tell responses
 * apart, while failures pass only the message.
 */
package com.dradero.xfm.activity.home.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class AddressModel extends BaseModel {

    private IBaseModelCallBack callback;

    public AddressModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    public void addressList() {
        Map<String, String> mapParams = new HashMap<>();
        getRequestUnLogin("https://api.shop.example/member/address/list", new BaseModelCallback(200, null), mapParams);
    }

    public void addressAdd(Map<String, String> map) {
        getRequestUnLogin("https://api.shop.example/member/address/add", new BaseModelCallback(101, null), map);
    }

    public void addressEdit(Map<String, String> map) {
        // The id is read from map into the path, and the whole map, id included, is still sent as
        // parameters. Without an id the path ends in the text null.
        String url = "https://api.shop.example/member/address/update/" + map.get("id");
        getRequestUnLogin(url, new BaseModelCallback(201, null), map);
    }

    public void addressDelete(Map<String, String> map) {
        String url = "https://api.shop.example/member/address/delete/" + map.get("id");
        getRequestUnLogin(url, new BaseModelCallback(102, null), map);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // With no callback the response is dropped.
        if (null == callback) return;
        callback.success(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String failedMsg, Bundle bundle) {
        // errorCode and what are not passed on, so the caller cannot tell which request failed.
        if (null == callback) return;
        callback.onError(failedMsg);
    }
}
