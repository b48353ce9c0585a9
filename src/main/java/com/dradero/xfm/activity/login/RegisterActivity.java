/*
 * Runs a registration screen: the user requests an SMS code for a phone number, then submits
 * phone, code, password and invite code. Clicks go through onClickEvent to a RegisterPresenter,
 * and results return through success and onError. isSend is set when success reports flag 100 and
 * gates submission. The agreement links open WebViewActivity with a "url" extra, and flag 101
 * closes the loading dialog and finishes the activity.
 */
package com.dradero.xfm.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.login.presenter.RegisterPresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.view.SmsDownButton;

public class RegisterActivity extends BaseV2Activity implements AllView {
    @BindView(R.id.register_phone)
    protected EditText et_phone;
    @BindView(R.id.register_code)
    protected EditText et_code;
    @BindView(R.id.register_pass)
    protected EditText et_pass;
    @BindView(R.id.register_down)
    protected SmsDownButton sms_down;
    @BindView(R.id.invite_code)
    protected EditText et_invite;
    private RegisterPresenter presenter;

    /**
     * Becomes true only through success for flag 100 and is never cleared here, so isCheck accepts
     * submission after any one confirmed send.
     */
    private boolean isSend=false;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // txtTitle comes from BaseV2Activity.
        txtTitle.setText("欢迎注册消费猫");

    }

    @Override
    protected void initEvent() {
        presenter = new RegisterPresenter(this,this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.register_down,R.id.register_submit,R.id.register_user_agreement1,R.id.register_user_agreement2})
    @Override
    protected void onClickEvent(View v) {
        // A new Bundle is made on each click, but only the two agreement cases fill it.
        Bundle b=new Bundle();
        switch (v.getId()){
            case R.id.register_user_agreement1://用户协议
                String url1="https://wap.shop.example/app/protocol/service?enter=app";
                b.putString("url",url1);
                IntentUtil.gotoActivity(this,WebViewActivity.class,b);
                break;
            case R.id.register_user_agreement2://隐私政策
                String url2="https://wap.shop.example/app/protocol/privacy?enter=app";
                b.putString("url",url2);
                IntentUtil.gotoActivity(this,WebViewActivity.class,b);
                break;

            case R.id.register_down:
                String mobile = et_phone.getText().toString();
                if(TextUtils.isEmpty(mobile) || !Util.isValidMobiNumber(mobile)){
                    ToastUtil.showToastShort("请输入正确的手机号码！");
                    return;
                }
                // Unlike the login screen, no loading dialog is shown for the send, and success
                // for flag 100 does not close one.
                presenter.sendSms(mobile,"register");
                break;
            case R.id.register_submit:
                // isCheck shows its own toast on failure.
                if(isCheck()){
                    String phone = et_phone.getText().toString();
                    String code = et_code.getText().toString();
                    String pass = et_pass.getText().toString();
                    // The invite code is never validated, so it may be empty and is passed as
                    // typed.
                    String invite = et_invite.getText().toString();
                    presenter.requstRegister(phone,code,pass,invite);
                    LoadingProcessUtil.getInstance().showProcess(this,"注册中...");
                }
                break;
        }
    }
    
    public void testDb() {
        et_phone.setText("13800000000");
        et_pass.setText("123456");
        et_invite.setText("666666");
    }

    /**
     * Stops at the first failing rule, in this order: phone, isSend, code, password. For example,
     * a valid phone with nothing sent yet fails on isSend even if a code and password are filled
     * in.
     */
    private boolean isCheck() {
        String mobile = et_phone.getText().toString();
        if(TextUtils.isEmpty(mobile) || !Util.isValidMobiNumber(mobile)){
            ToastUtil.showToastShort("请输入正确的手机号码！");
            return false;
        }
        if(!isSend){
            ToastUtil.showToastShort("请先获取短信验证码！");
            return false;
        }
        if(TextUtils.isEmpty(et_code.getText().toString())){
            ToastUtil.showToastShort("请输入短信验证码！");
            return false;
        }
        if(TextUtils.isEmpty(et_pass.getText().toString())){
            ToastUtil.showToastShort("请输入密码！");
            return false;
        }

        return true;
    }

    @Override
    public void success(String data, int flag) {
        switch (flag){
            case 100:
                isSend =true;
                sms_down.start();
                break;
            // Closes the dialog opened on submit, then finishes the activity to return to the
            // previous screen.
            case 101:
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort("注册成功！");
                finish();
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Closing the dialog here is harmless after a failed send, even though no dialog was
        // opened for it.
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
