/*
 * Builds form parameters for five unauthenticated SSO calls (SMS code, registration, password
 * login, password reset and SMS login) and hands each to getRequestUnLogin with a numeric code
 * from 100 to 104 that names the request. Results come back through success and failed, which pass
 * them to the one callback given at construction. success forwards the data with its code, while
 * failed forwards only the message, so the callback cannot tell which request failed.
 */
package com.dradero.xfm.activity.login.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.HashMap;

public class RegisterModel  extends BaseModel {


    /**
     * May be null, and then every result is dropped silently.
     */
    private IBaseModelCallBack callback;

    public RegisterModel(@NonNull Context mContext, IBaseModelCallBack callback) {
        super(mContext);
        this.callback=callback;
    }


    public void sendSms(String phone,String type){
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("telephone", phone);
        mapParams.put("sendMsgType",type);
        // Code 100 is the flag RegisterFragment.success treats as SMS sent.
        getRequestUnLogin("https://api.shop.example/sso/getAuthCodeForPhone", new BaseModelCallback(100, null), mapParams);
    }

    public void requstRegister(String phone,String code,String pass,String invite){
        HashMap<String, String> mapParams = new HashMap<>();
        // The phone number is sent as both username and telephone.
        mapParams.put("username", phone);
        mapParams.put("password", pass);
        mapParams.put("telephone", phone);
        mapParams.put("authCode", code);
        mapParams.put("inviteCode", invite);
        // Code 101 is the flag RegisterFragment.success treats as registration done.
        getRequestUnLogin("https://api.shop.example/sso/register", new BaseModelCallback(101, null), mapParams);
    }


    public void  loginByPass(String userName,String password){
        HashMap<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        getRequestUnLogin("https://api.shop.example/sso/login", new BaseModelCallback(102, null), params);
    }

    //忘记密码
    public void  updatePassword(String phone,String code,String password){
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("password", password);
        params.put("authCode", code);
        getRequestUnLogin("https://api.shop.example/sso/updatePassword", new BaseModelCallback(103, null), params);
    }

    //验证码登录
    public void  loginByCode(String phone,String code){
        HashMap<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("authCode", code);
        getRequestUnLogin("https://api.shop.example/sso/loginForPhone", new BaseModelCallback(104, null), params);
    }




    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) {
            return;
        }
        // The argument order flips here: the callback takes the data first and the code second.
        callback.success(data,what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) {
            return;
        }
        callback.onError(errMsg);
    }
}
