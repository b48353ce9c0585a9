/*
 * Fetches three paged ledgers (bean, coin and account history), each under its own request code,
 * 100, 101 and 102, and hands the raw reply text to a Callback with that code as the flag.
 * Failures reach the callback only as the message; the request code and error code are dropped, so
 * the callback cannot tell which of the three failed.
 */
package com.dradero.xfm.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class CapitalInfoModel extends BaseModel {
    /**
     * Set once in the constructor; when null, every reply is ignored.
     */
    private Callback callback;

    public CapitalInfoModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    //金豆明细
    public void beanInfo(Map<String, String> mapParams) {

        String url = "https://api.shop.example/m/bean/info";
        // mapParams is passed on unchanged, so the caller must fill in the paging and filter keys.
        this.getRequestUnLogin(url, new BaseModelCallback(100, null), mapParams);
    }

    //金币明细
    public void coinInfo(Map<String, String> mapParams) {

        String url = "https://api.shop.example/m/coin/info";
        this.getRequestUnLogin(url, new BaseModelCallback(101, null), mapParams);
    }

    //账户交易记录
    public void historyInfo(Map<String, String> mapParams) {

        String url = "https://api.shop.example/money/history/info";
        this.getRequestUnLogin(url, new BaseModelCallback(102, null), mapParams);
    }


    public interface Callback {
        void onSuccess(String data, int flag);

        void onError(String msg);

    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (this.callback == null) return;
        this.callback.onSuccess(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if (this.callback == null) return;
        this.callback.onError(errMsg);
    }
}
