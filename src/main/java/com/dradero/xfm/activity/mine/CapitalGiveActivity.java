/*
 * Screen for giving M币 to another user by phone number, gated by an SMS code. Clicks go through
 * onClickEvent to CapitalGivePresenter, which answers through success with a result code or
 * through onError with a message. The isSend flag links the two steps, so a transfer can be
 * submitted only after a code request has succeeded. On a successful transfer the screen posts a
 * LoginMessage on the EventBus and opens MainActivity.
 */
package com.dradero.xfm.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.presenter.CapitalGivePresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.LoginMessage;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.SmsDownButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * M币转赠
 */
public class CapitalGiveActivity
        extends BaseV2Activity
        implements AllView {

    @BindView(R.id.capital_give_number)
    protected EditText tv_number;
    @BindView(R.id.capital_give_phone)
    protected EditText tv_phone;
    @BindView(R.id.capital_give_code)
    protected EditText tv_code;
    @BindView(R.id.capital_give_send)
    protected SmsDownButton sms_down;

    private CapitalGivePresenter givePresenter;
    /**
     * Becomes true only when the presenter reports code 100 and is never reset here, so after one
     * successful request later submissions skip the SMS-request check.
     */
    private boolean isSend = false;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_capital_give;
    }

    @Override
    protected void initView() {
        txtTitle.setText("M币转赠");
    }

    @Override
    protected void initEvent() {
        // The presenter gets this activity both as context and as the AllView callback, so its
        // results come back to success and onError below; it must exist before any click is
        // handled.
        givePresenter = new CapitalGivePresenter(this, this);
    }

    @Override
    protected void initData() {

    }


    @Override
    @OnClick({R.id.capital_give_send, R.id.capital_give_submit})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.capital_give_send:
                givePresenter.getAuthCode();
                break;
            case R.id.capital_give_submit:
                // Inputs are read as raw text and checked only for emptiness, in this order:
                // amount, phone, SMS requested, code. The first failing check shows a toast and
                // stops; for example, an empty amount with a filled phone reports only the amount
                // message.
                String number = tv_number.getText().toString();
                String phone = tv_phone.getText().toString();
                String code = tv_code.getText().toString();

                if (TextUtils.isEmpty(number)) {
                    ToastUtil.showToastShort("请输入转赠数量");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToastShort("请输入接收人手机号码");
                    return;
                }
                if (!isSend) {
                    ToastUtil.showToastShort("请先获取短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToastShort("请输入短信验证码");
                    return;
                }
                // Amount and phone go into the request exactly as typed, with no trimming or
                // number parsing, under the keys mAmount, phone and authCode.
                Map<String, String> params = new HashMap<>();
                params.put("mAmount",number);
                params.put("phone",phone);
                params.put("authCode",code);
                givePresenter.getCoinGive(params);
                break;
        }
    }


    @Override
    public void success(String data, int code) {
        switch (code) {
            // 发送验证码
            case 100:
                // Set before starting the countdown, so the submit check passes as soon as the
                // code has been requested.
                isSend = true;
                sms_down.start();
                break;
            // 赠送成功
            case 101:
                ToastUtil.showToastShort("赠送成功！");
                // onError also closes the loading indicator, so both outcomes of the transfer end
                // it.
                LoadingProcessUtil.getInstance().closeProcess();
                // Tells subscribers to show the mine tab, then navigates to MainActivity with an
                // exit animation.
                EventBus.getDefault().post(new LoginMessage(true, "HOME-FRAGMENT-TYPE-MINE"));
                IntentUtil.gotoActivity(this, MainActivity.class);
                IntentUtil.exitAnim(this);
                break;
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToastShort(message);
        LoadingProcessUtil.getInstance().closeProcess();
    }

}
