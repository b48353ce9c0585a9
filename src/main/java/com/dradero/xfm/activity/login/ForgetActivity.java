/*
 * Password reset screen: the user enters a phone number, asks for an SMS code, then submits the
 * code with a new password. Both requests go to a RegisterPresenter, and their results arrive in
 * success with a flag. Flag 100 marks the code as sent and starts the countdown on the send
 * button. Flag 103 shows a confirmation and closes the screen. Errors from either request are
 * shown as a toast.
 */
package com.dradero.xfm.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.login.presenter.RegisterPresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.view.SmsDownButton;

public class ForgetActivity extends BaseV2Activity implements AllView {

    @BindView(R.id.forget_phone)
    protected EditText et_phone;
    @BindView(R.id.forget_code)
    protected EditText et_code;
    @BindView(R.id.forget_pass)
    protected EditText et_pass;
    @BindView(R.id.forget_down)
    protected SmsDownButton sms_down;
    /**
     * Created in initEvent, and the click handlers call it, so they depend on initEvent having run
     * first.
     */
    private RegisterPresenter presenter;
    /**
     * Becomes true only when success reports flag 100 and is never reset, so one sent code unlocks
     * submission for the rest of this screen's life.
     */
    private boolean isSend = false;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        txtTitle.setText("重置密码");
    }

    @Override
    protected void initEvent() {
        presenter = new RegisterPresenter(this,this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.forget_down,R.id.forget_submit})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.forget_down:
                String phone = et_phone.getText().toString();
                // An empty or invalid number is rejected here, before any request is made.
                if(TextUtils.isEmpty(phone) || !Util.isValidMobiNumber(phone)){
                    ToastUtil.showToastShort("请输入正确的手机号码！");
                    return;
                }
                presenter.sendSms(phone,"changePassWord");
                break;
            case R.id.forget_submit:
                if(!isCheck())
                    return;
                String phonex = et_phone.getText().toString();
                String code = et_code.getText().toString();
                String pass = et_pass.getText().toString();
                presenter.updatePassword(phonex,code,pass);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, so the user sees one toast at a time. The
     * phone is checked again because it may have been edited after the code was sent.
     */
    private boolean isCheck(){
        String phone = et_phone.getText().toString();
        if(TextUtils.isEmpty(phone) || !Util.isValidMobiNumber(phone)){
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
        // 100: the SMS code was sent. 103: the password changed. Other flags are ignored.
        if(flag == flag100) {
            isSend = true;
            sms_down.start();
        }
        if(flag == flag103) {
            ToastUtil.showToastShort("修改密码成功！");
            finish();
        }
    }
    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
    }

}
