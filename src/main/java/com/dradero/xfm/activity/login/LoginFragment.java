/*
 * Drives a login screen with two modes, password login and SMS-code login, switched by showing one
 * of two layouts. Every bound click goes through onClickEvent, which validates the relevant
 * fields, passes phone and password or phone and code to a RegisterPresenter, and shows the shared
 * loading dialog. The presenter answers through success or onError, and both close that dialog.
 * isSend links the two steps of code login: it is refused until success has reported flag 100. On
 * a login success the returned JSON becomes an AppToken stored on BApplication, MainActivity
 * opens, and the host activity finishes.
 */
package com.dradero.xfm.activity.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.login.presenter.RegisterPresenter;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.bean.AppToken;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.KeybordUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.view.SmsDownButton;

/**
 * Implements AllView so the presenter can report results back through success and onError.
 */
public class LoginFragment extends BaseFragment implements AllView{
    @BindView(R.id.xfm_login_by_pass_layout)
    protected LinearLayout pass_layout;
    @BindView(R.id.xfm_login_by_code_layout)
    protected LinearLayout code_layout;
    //密码登录输入框
    @BindView(R.id.xfm_login_phone1)
    protected EditText et_phone1;
    @BindView(R.id.xfm_login_pass)
    protected EditText et_pass;
    //验证码登录输入框
    @BindView(R.id.xfm_login_phone2)
    protected EditText et_phone2;
    @BindView(R.id.xfm_login_send)
    protected SmsDownButton sms_send;
    @BindView(R.id.xfm_login_code)
    protected EditText et_code;

    @BindView(R.id.xfm_pass_look)
    protected ImageView newImg;

    /**
     * Set to true only in success for flag 100 and never reset in this class, so one successful
     * send unlocks code login for the life of the fragment.
     */
    private boolean isSend=false;
    /**
     * True means the password is masked and the next tap on the eye icon will reveal it;
     * showPassType stores the opposite of the value it receives.
     */
    private boolean lookPass = true;
    /**
     * Null until init runs, so any click routed through onClickEvent before then would have no
     * presenter to call.
     */
    private RegisterPresenter presenter;

    /**
     * Attaches an empty Bundle, so getArguments() returns non-null even though nothing is read
     * from it.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle b=new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_login;
    }

    @Override
    protected void findViews(View v) {

    }

    @Override
    protected void init() {
        // Built with the host activity and this fragment as the callback, which is how results
        // reach success and onError below.
        presenter = new RegisterPresenter(getActivity(), this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }
    @OnClick({R.id.login_pass_submit,R.id.login_code_submit,R.id.login_by_code,R.id.login_by_pass,R.id.login_forgot,
            R.id.xfm_login_send,R.id.xfm_pass_look})
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.login_pass_submit://密码登录
                String phone = et_phone1.getText().toString();
                String pass = et_pass.getText().toString();
                // checkToPass shows its own toast when it fails, so no else branch is needed here.
                if(checkToPass(phone,pass)){
                    presenter.login1(phone,pass);
                    // The dialog stays up until success (flag 102 or 104) or onError closes it.
                    LoadingProcessUtil.getInstance().showProcess(getActivity(),"正在登录...");

                }
                break;
            case R.id.login_code_submit://验证码登录
                String phone2 = et_phone2.getText().toString();
                String code = et_code.getText().toString();
                if(checkToCode(phone2,code)){
                    presenter.login2(phone2,code);
                    LoadingProcessUtil.getInstance().showProcess(getActivity(),"正在登录...");
                }
                break;
            case R.id.login_by_code:
                pass_layout.setVisibility(View.GONE);
                code_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.login_by_pass:
                pass_layout.setVisibility(View.VISIBLE);
                code_layout.setVisibility(View.GONE);
                break;
            case R.id.xfm_login_send://获取短信验证码
                String mobile = et_phone2.getText().toString();
                // An empty or invalid number shows a toast and returns before the presenter is
                // called. The "login" purpose tag separates this request from the "register" one
                // sent by RegisterActivity.
                if(TextUtils.isEmpty(mobile) || !Util.isValidMobiNumber(mobile)){
                    ToastUtil.showToastShort("请输入正确的手机号码！");
                    return;
                }
                presenter.sendSms(mobile,"login");
                // Closed by success for flag 100, or by onError if the send fails.
                LoadingProcessUtil.getInstance().showProcess(getActivity(),"正在发送...");
                break;
            case R.id.login_forgot:
                IntentUtil.gotoActivity(getActivity(),ForgetActivity.class);
                break;

            case R.id.xfm_pass_look:
                // With an empty password the toggle is skipped, so lookPass and the icon keep
                // their current state.
                if (TextUtils.isEmpty(et_pass.getText())) {
                    return;
                }
                showPassType(lookPass);
                break;

        }
    }

    /**
     * Reveals the password when isPassWord is true and masks it when false, swapping the icon to
     * match. For example, lookPass true gives showPassType(true): the text is shown, the hide icon
     * is set, and lookPass becomes false, so the next tap masks it again.
     */
    private void showPassType(boolean isPassWord) {
        if (isPassWord) {
            lookPass = false;
            newImg.setImageResource(R.mipmap.xfm_pass_hide);
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            lookPass = true;
            newImg.setImageResource(R.mipmap.xfm_pass_show);
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // A whitespace-only password skips the cursor move. The cast is valid because
        // EditText.getText() returns an Editable, which is a Spannable.
        if (!TextUtils.isEmpty(et_pass.getText().toString().trim())) {
            // 切换后将EditText光标置于末尾
            CharSequence charSequence = et_pass.getText();
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }

        // Hides the soft keyboard if it is open after toggling.
        if (KeybordUtil.isSoftInputShow(getActivity())) {
            KeybordUtil.hidKeyBoard(getActivity());
        }
    }

    /**
     * Checks run in order, and only the first failure is shown. The password only has to be
     * non-empty; no length or content rule applies.
     */
    private boolean checkToPass(String phone, String pass) {
        if(TextUtils.isEmpty(phone) || !Util.isValidMobiNumber(phone)){
            ToastUtil.showToastShort("请输入正确的手机号码！");
            return false;
        }
        if(TextUtils.isEmpty(pass)){
            ToastUtil.showToastShort("请输入密码！");
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: phone, then isSend, then code. A valid phone with a typed code but no
     * confirmed send still gets the send-first toast.
     */
    private boolean checkToCode(String phone, String code) {
        if(TextUtils.isEmpty(phone) || !Util.isValidMobiNumber(phone)){
            ToastUtil.showToastShort("请输入正确的手机号码！");
            return false;
        }
        if(!isSend){
            ToastUtil.showToastShort("请先发送验证码！");
            return false;
        }
        if(TextUtils.isEmpty(code)){
            ToastUtil.showToastShort("请输入短信验证码！");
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
        // Flags not listed here are ignored without any feedback.
        switch (flag){
            case 100://验证码发送

                ToastUtil.showToastShort("短信已发送");
                LoadingProcessUtil.getInstance().closeProcess();
                // isSend is set only after the presenter confirms the SMS was sent, not when the
                // send button is tapped.
                isSend =true;
                sms_send.start();
                break;
            // Both flags take the same path. The token is saved before MainActivity is started, so
            // it is already on BApplication when that screen opens.
            case 102:
            case 104:
                ToastUtil.showToastShort("登录成功！");
                LoadingProcessUtil.getInstance().closeProcess();
                saveToken(data);
                IntentUtil.gotoActivity(getActivity(),MainActivity.class);
                getActivity().finish();

                break;
        }
    }

    /**
     * Gson maps the JSON onto AppToken. A null string produces a null token, which is then stored,
     * and malformed JSON makes Gson throw a JsonSyntaxException.
     */
    public void saveToken(String json) {
        Gson gson = new Gson();
        AppToken appToken = gson.fromJson(json,AppToken.class);
        BApplication.getInstance().setAppToken(appToken);
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
