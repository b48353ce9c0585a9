/*
 * Issues four withdrawal-related requests under request codes 211 to 214: checking the bank card,
 * asking for a phone SMS code, adding a card and applying for a withdrawal. Each reply goes to one
 * IBaseModelCallBack. On success the callback gets the reply text with that code; on failure it
 * gets only the error message, so a caller with several of these in flight cannot tell from
 * onError which one failed.
 */
package com.dradero.xfm.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class DrawMoneyModel extends BaseModel {
    private IBaseModelCallBack callback;

    public DrawMoneyModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    //检查银行卡
    public void getCheckBank() {
        String url = "https://api.shop.example/withdraw/check/bank";
        // Takes no parameters, unlike the other three requests here.
        this.getRequestUnLogin(url, new BaseModelCallback(211,null),null);
    }
    //获取短信验证码
    public void sendSms(Map<String, String> mapParams) {
        String url = "https://api.shop.example/sso/getAuthCodeForPhone";
        this.getRequestUnLogin(url, new BaseModelCallback(212,null),mapParams);
    }
    //添加银行卡
    public void getAddBank(Map<String, String> mapParams) {
        String url = "https://api.shop.example/withdraw/add/bank";
        this.getRequestUnLogin(url, new BaseModelCallback(213,null),mapParams);
    }

    //申请提现
    public void applyWithdraw(Map<String, String> mapParams) {
        String url = "https://api.shop.example/withdraw/apply/withdraw";
        this.getRequestUnLogin(url, new BaseModelCallback(214,null),mapParams);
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
