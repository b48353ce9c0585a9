/*
 * Runs the screen that binds an Alipay account for withdrawals. The send button requests a
 * "withdraw" SMS code for the entered phone, and the submit button checks the form and asks
 * DrawMoneyPresenter to add the account with type "ZFB". A BindingBean may arrive in the intent
 * under "BIND". When it does, submit updates its account and name, and after a successful bind it
 * is passed on to DrawMoneyActivity if the user confirms. Submit is refused until a code-sent
 * result (flag 212) has set sendCode, and success or onError closes each request's loading dialog.
 */
package com.dradero.xfm.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.BindingBean;
import com.dradero.xfm.activity.mine.presenter.DrawMoneyPresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.dradero.xfm.view.SmsDownButton;

import java.util.HashMap;
import java.util.Map;

public class BindingAlipayActivity extends BaseV2Activity implements AllView {

    @BindView(R.id.binding_alipay_account)
    protected EditText et_account;
    @BindView(R.id.binding_alipay_phone)
    protected EditText et_phone;
    @BindView(R.id.binding_alipay_code)
    protected EditText et_code;
    @BindView(R.id.binding_alipay_name)
    protected EditText et_realName;

    @BindView(R.id.binding_alipay_send)
    protected SmsDownButton sms_send;
    @BindView(R.id.binding_alipay_submit)
    protected TextView btnBinding;
    @BindView(R.id.activity_binding_alipay_logo)
    protected ImageView imgLogo;
    /**
     * Null when the intent has no "BIND" extra; this decides whether a successful bind just
     * finishes or offers to go to withdrawal.
     */
    private BindingBean bindingBean;

    private DrawMoneyPresenter drawMoneyPresenter;

    /**
     * Set only by the code-sent result and never cleared, so one sent code unlocks submit for the
     * rest of this activity's life.
     */
    private boolean sendCode=false;
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_binding_alipay;
    }

    @Override
    protected void initView() {
        this.txtTitle.setText("绑定支付宝");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            bindingBean = (BindingBean) bundle.getSerializable("BIND");
        }
    }

    @Override
    protected void initEvent() {
        // onClickEvent uses drawMoneyPresenter, so initEvent must run before any click.
        drawMoneyPresenter = new DrawMoneyPresenter(this,this);
    }

    @Override
    protected void initData() {
        GlideImageUtil.loadFilletImg(imgLogo, R.drawable.ic_launcher, 10.0F);
    }

    @Override
    @OnClick({R.id.binding_alipay_send,R.id.binding_alipay_submit})
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.binding_alipay_send:
                String phone = et_phone.getText().toString();
                // Only emptiness is checked on this path, so any non-empty text is sent as the
                // phone.
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.showToastShort("请先获取短信验证码!");
                    return;
                }
                Map<String,String> map = new HashMap<>();
                map.put("telephone",phone);
                map.put("sendMsgType","withdraw");
                // success treats flag 212 as the result of this code request.
                drawMoneyPresenter.sendSms(map);
                LoadingProcessUtil.getInstance().showProcess(this,"发送中...");
                break;
            case R.id.binding_alipay_submit:
                if (isAllVerify()){
                    Map<String,String> map1 = new HashMap<>();
                    map1.put("memberType","consumer");
                    map1.put("cnname",et_realName.getText().toString());
                    // The Alipay account goes under bankNumber and the type is fixed to "ZFB", so
                    // the general add-bank request carries this kind of account.
                    map1.put("type","ZFB");
                    map1.put("bankNumber",et_account.getText().toString());
                    map1.put("mobile",et_phone.getText().toString());
                    map1.put("authCode",et_code.getText().toString());
                    drawMoneyPresenter.getAddBank(map1);
                    LoadingProcessUtil.getInstance().showProcess(this,"绑定中...");
                    // The bean is updated right after the request is sent, before its result is
                    // known, so it holds the new account and name whatever the outcome.
                    if (bindingBean!=null){
                        bindingBean.setBankNumber(et_account.getText().toString());
                        bindingBean.setCnname(et_realName.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Checks run in the order account present, account format, real name, phone, code sent, code
     * present, with a toast for the first failure; e.g. "abc" fails the format rule before the
     * name is looked at.
     */
    private boolean isAllVerify() {
        String account = et_account.getText().toString();
        String realName = et_realName.getText().toString();
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(account)){
            ToastUtil.showToastShort("请输入支付宝账号!");
            return false;
        }

        if (!isAlipayAccount(account)){
            ToastUtil.showToastShort("支付宝账号不合法!");
            return false;
        }
        if (TextUtils.isEmpty(realName)){
            ToastUtil.showToastShort("请输入真实姓名!");
            return false;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToastShort("请输入绑定手机号码!");
            return false;
        }
        if (!sendCode){
            ToastUtil.showToastShort("请先获取验证码!");
            return false;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtil.showToastShort("请输入短信验证码!");
            return false;
        }
        return true;
    }

    /**
     * An account counts as valid when Util judges it to be either a mobile number or an email
     * address.
     */
    private boolean isAlipayAccount(String account) {
        return Util.isValidMobiNumber(account)||Util.isEmail(account);
    }


    @Override
    public void success(String data, int flag) {
        switch (flag){
            // 212 marks the SMS code as sent: it unlocks submit and starts the send button's
            // countdown.
            case 212:
                sendCode = true;
                sms_send.start();
                LoadingProcessUtil.getInstance().closeProcess();
                break;
            case 213:
                LoadingProcessUtil.getInstance().closeProcess();
                // Without a bean the screen confirms and closes; with one, showBindSuccess asks
                // whether to go straight to withdrawal.
                if (bindingBean == null){
                    ToastUtil.showToastShort("绑定成功!");
                    finish();
                }else{
                    showBindSuccess();
                }
                break;
        }
    }

    /**
     * 绑定成功弹框
     */
    private void showBindSuccess() {
        String content="恭喜您,绑定成功\n是否立即提现?";
        // The left button finishes. The right button passes the updated bean to DrawMoneyActivity
        // under the same "BIND" key and then finishes, so either choice closes this screen.
        ConfirmDialog bindSuccess = new ConfirmDialog(this,content,"取消","确认", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
                finish();
            }

            @Override
            public void btnRight(Bundle bundle) {
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("BIND",bindingBean);
                IntentUtil.gotoActivity(BindingAlipayActivity.this,DrawMoneyActivity.class,bundle1);
                finish();
            }
        },null);
        bindSuccess.show();
    }

    /**
     * Failures from both requests arrive here without a flag, so a failed send leaves sendCode as
     * it was.
     */
    @Override
    public void onError(String msg) {
        // The dialog is closed and msg is shown.
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(msg);
    }



}
