/*
 * Sends two requests through the base model and relays each reply to one IBaseModelCallBack. On
 * success the callback gets the reply text together with the request code given to
 * BaseModelCallback, 100 for the auth code and 101 for the coin transfer, so one callback can tell
 * them apart.
 */
package com.dradero.xfm.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class CapitalGiveModel extends BaseModel {
    /**
     * May be null; both result methods then return at once and the reply is dropped.
     */
    private IBaseModelCallBack callback;

    public CapitalGiveModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    //获取授权码
    public void getAuthCode() {
        String url = "https://api.shop.example/sso/getAuthCode";
        this.getRequestUnLogin(url, new BaseModelCallback(100,null),null);
    }
    //赠送金币
    public void getCoinGive(Map<String,String> map) {
        String url = "https://api.shop.example/m/coin/give";
        this.getRequestUnLogin(url, new BaseModelCallback(101,null),map);
    }


    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (this.callback == null) return;
        this.callback.success(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if (this.callback == null) return;
        this.callback.onError(errMsg);
    }
}
