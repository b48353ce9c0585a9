/*
 * Wraps seven member and account requests, each under its own request code, and relays replies to
 * one IBaseModelCallBack. They cover profile detail, profile edit, name authentication, balance
 * statistics and three certificate steps: token, result by token and order. Success passes the
 * reply text and the code; what failure passes depends on which request failed.
 */
package com.dradero.xfm.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.Map;

public class UserModel extends BaseModel {
    private IBaseModelCallBack callback;

    public UserModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    //用户信息详情
    public void userDetail() {
        String url = "https://api.shop.example/member/detail";
        this.getRequestUnLogin(url, new BaseModelCallback(100,null),null);
    }

    //修改用户信息
    public void editInfo(Map<String,String> map) {
        String url = "https://api.shop.example/member/editInfo";
        this.getRequestUnLogin(url, new BaseModelCallback(101,null),map);
    }

    //实名认证
    public void authName(Map<String,String> map) {
        String url = "https://api.shop.example/member/authName";
        this.getRequestUnLogin(url, new BaseModelCallback(102,null),map);
    }
    //用户余额统计
    public void userBalance() {
        String url = "https://api.shop.example/money/statistics";
        this.getRequestUnLogin(url, new BaseModelCallback(103,null),null);
    }
    //获取实名认证令牌
    public void getApplyToken() {
        String url = "https://api.shop.example/member/cert/apply";
        this.getRequestUnLogin(url, new BaseModelCallback(205,null),null);
    }
    //根据令牌获取实名认证结果
    public void getAuthResult(Map<String,String> map) {
        String url = "https://api.shop.example/member/cert/result";
        this.getRequestUnLogin(url, new BaseModelCallback(206,null),map);
    }
    //创建实名认证订单
    public void createAuthOrder() {
        String url = "https://api.shop.example/order/createCertOrder";
        this.getRequestUnLogin(url, new BaseModelCallback(207,null),null);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (this.callback == null) return;
        this.callback.success(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if (this.callback == null) return;
        // For profile detail (100), balance (103) and certificate result (206), the callback
        // receives the request code as text instead of the server message, so a failed balance
        // call yields onError("103") and the view can react to those three failures by code. Every
        // other request passes errMsg through.
        if (what == 100 || what == 103 || what == 206)
            this.callback.onError("" + what);
        else
            this.callback.onError(errMsg);
    }
}
