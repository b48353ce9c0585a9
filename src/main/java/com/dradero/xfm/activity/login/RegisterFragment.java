/*
 * Runs the phone registration screen. The send button checks the phone number and asks
 * RegisterPresenter for an SMS code of type "register". The submit button checks every field and
 * asks the presenter to register. Each request opens a loading dialog that stays up until the
 * result reaches success or onError here, and both of those close it. A code-sent result sets
 * isSend and starts the countdown button, and submit is refused until isSend is true, so the
 * buttons must be used in that order.
 */
package com.dradero.xfm.activity.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.login.presenter.RegisterPresenter;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.view.SmsDownButton;

public class RegisterFragment extends BaseFragment implements AllView{

    @BindView(R.id.xfm_register_phone)
    protected EditText et_phone;
    @BindView(R.id.xfm_register_code)
    protected EditText et_code;
    @BindView(R.id.xfm_register_pass)
    protected EditText et_pass;
    @BindView(R.id.xfm_invite_code)
    protected EditText et_invite;
    @BindView(R.id.xfm_register_send)
    protected SmsDownButton sms_send;
    /**
     * Set only by the code-sent result (flag 100) and never reset, so one sent code unlocks submit
     * for the rest of this fragment's life.
     */
    private boolean isSend=false;
    private RegisterPresenter presenter;

    /**
     * Attaches an empty argument bundle; nothing shown here reads arguments back.
     */
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_register;
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void init() {
            // The presenter gets this fragment as its view, so results come straight back to
            // success and onError below; onClickEvent dereferences presenter, so init must run
            // before any click.
            presenter = new RegisterPresenter(getActivity(), this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.xfm_register_send, R.id.xfm_register_submit})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.xfm_register_send:
                String str_phone = et_phone.getText().toString();
                // An empty or malformed number stops here with a toast and no request, so no
                // loading dialog is opened.
                if (TextUtils.isEmpty(str_phone) || !Util.isValidMobiNumber(str_phone)) {
                    ToastUtil.showToastShort("请输入正确的手机号码！");
                    return;
                }
                presenter.sendSms(str_phone,"register");
                // This dialog is closed only by success (flag 100 or 101) or by onError.
                LoadingProcessUtil.getInstance().showProcess(getActivity(),"注册中...");
                break;
            case R.id.xfm_register_submit:
                    // isCheck shows its own toast for the first rule that fails, so nothing more
                    // is done here on failure.
                    if (isCheck()){
                        String phone = et_phone.getText().toString();
                        String code = et_code.getText().toString();
                        String pass = et_pass.getText().toString();
                        // The invite code is sent as typed and may be empty, because isCheck does
                        // not look at it.
                        String invite = et_invite.getText().toString();
                        presenter.requstRegister(phone,code,pass,invite);
                        LoadingProcessUtil.getInstance().showProcess(getActivity(),"正在发送...");
                    }
                break;
        }
    }


    /**
     * 检测提交内容
     */
    private boolean isCheck() {
        // Rules run in the order phone, SMS sent, code, password, and the first failure returns
        // false; e.g. a valid phone with no code requested yet fails at the isSend check even if
        // code and password are filled.
        String str_phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(str_phone) || !Util.isValidMobiNumber(str_phone)) {
            ToastUtil.showToastShort("请输入正确的手机号码！");
            return false;
        }
        if(!isSend){
            ToastUtil.showToastShort("请先获取短信验证码！");
            return false;
        }
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastShort("请输入短信验证码！");
            return false;
        }
        String pass = et_pass.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            ToastUtil.showToastShort("请输入密码！");
            return false;
        }
        return true;
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return null;
    }

    @Override
    public void success(String data, int flag) {
        // Flags match the codes RegisterModel tags its requests with: 100 for the SMS code and 101
        // for registration. The login and password-reset codes fall to default and do nothing.
        switch (flag){
            case 100:
                ToastUtil.showToastShort("短信已发送");
                LoadingProcessUtil.getInstance().closeProcess();
                isSend=true;
                sms_send.start();
                break;
            case 101:
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort("注册成功！");
                // getActivity must not be null here, so the fragment must still be attached when
                // the registration result arrives.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // A failure arrives without its flag, so the message is shown and the dialog closed
        // whichever request failed; isSend keeps its value.
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }

}
