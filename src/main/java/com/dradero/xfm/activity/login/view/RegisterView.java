/*
 * Declares one callback per auth result (SMS sent, registered, logged in, password reset) plus one
 * for errors.
 */
package com.dradero.xfm.activity.login.view;

public interface RegisterView {


    /*发送短信验证码*/
    void sendSuccess();

   /*注册*/
    void registerSuccess();


    /*登录*/
    void loginSuccess();

    /*忘记密码*/
    void resetSuccess();


    void onError(String error);


}
