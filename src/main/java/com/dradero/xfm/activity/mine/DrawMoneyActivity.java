/*
 * Runs the withdrawal screen: it reads a serialized binding record from the launching intent's
 * extras, shows the available amount with the account holder's name and the bank number masked,
 * and submits a withdrawal request through DrawMoneyPresenter. A text watcher caps typed amounts
 * at the record's amount, and the "withdraw all" button fills in that same capped value. After the
 * apply click shows a loading dialog, the presenter answers through success or onError; both close
 * the dialog. A success with flag 214 posts a LoginMessage on EventBus and opens MainActivity.
 */
package com.dradero.xfm.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.BindingBean;
import com.dradero.xfm.activity.mine.presenter.DrawMoneyPresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.LoginMessage;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.MoneyMath;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DrawMoneyActivity extends BaseV2Activity implements AllView {

    @BindView(R.id.draw_money_phone)
    protected TextView tv_phone;
    @BindView(R.id.draw_money_name)
    protected TextView tv_name;
    @BindView(R.id.draw_money_amount)
    protected EditText et_money;
    @BindView(R.id.draw_money_total)
    protected TextView tv_total;
    @BindView(R.id.activity_draw_money_logo)
    protected ImageView imgLogo;

    /**
     * Comes from the "BIND" extra and supplies the amount, name, bank number and id; showBindInfo,
     * the watcher and the click handler all read it.
     */
    private BindingBean bindingBean;
    private DrawMoneyPresenter drawMoneyPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_draw_money;
    }

    @Override
    protected void initView() {
        txtTitle.setText("提现");
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no record to show, so the screen shows a toast and closes
        // instead of rendering.
        if (bundle != null) {
            bindingBean = (BindingBean) bundle.getSerializable("BIND");
            showBindInfo();
        } else {
            ToastUtil.showToastShort("参数异常，请稍后重试！");
            finish();
        }
    }

    private void showBindInfo() {
        tv_total.setText("可提现金额：" + StringUtil.getFullMoney(bindingBean.getAmount()));

        String name = bindingBean.getCnname();
        // Names longer than two characters keep only the first and last character, so "ABCD"
        // becomes "A*D"; shorter names keep the first character, so "AB" becomes "A*".
        if (name.length() > 2) {
            tv_name.setText(name.substring(0, 1) + "*" + name.substring(name.length() - 1, name.length()));
        } else {
            tv_name.setText(name.substring(0, 1) + "*");
        }

        // The bank number is shown in tv_phone with its first three and last four characters, so
        // "6222001234567890" reads "622****7890".
        String phone = bindingBean.getBankNumber();
        tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
    }

    @Override
    protected void initEvent() {
        drawMoneyPresenter = new DrawMoneyPresenter(this, this);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the comparison while the field is empty, for example after the user
                // deletes every digit.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (MoneyMath.gt(s.toString(), bindingBean.getAmount())) {//输入金额大于余额
                    // setText calls this watcher again with the capped text, and moving the
                    // selection to the end keeps the cursor after the last digit.
                    et_money.setText(StringUtil.getFormatPrice(bindingBean.getAmount()));
                    et_money.setSelection(et_money.getText().toString().length());
                }
            }
        });
    }

    @Override
    protected void initData() {
        GlideImageUtil.loadFilletImg(imgLogo,R.drawable.ic_launcher,10.0F);
    }

    @OnClick({R.id.draw_money_all, R.id.draw_money_apply})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.draw_money_all://全部提现
                et_money.setText(StringUtil.getFormatPrice(bindingBean.getAmount()));
                et_money.setSelection(et_money.getText().toString().length());
                break;
            case R.id.draw_money_apply://申请提现
                // The amount must be non-empty and greater than "0"; the text goes into the
                // request exactly as typed.
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    ToastUtil.showToastShort("请输入提现金额!");
                } else {
                    if (!MoneyMath.gt(et_money.getText().toString(),"0")){
                        ToastUtil.showToastShort("体现金额不能为0");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("withdrawType", "1");
                    // The bank account is identified by the binding record's id, not by its
                    // number.
                    map.put("withdrawBankNo", bindingBean.getId());
                    map.put("withdrawApplyTotal", String.valueOf(et_money.getText().toString()));
                    drawMoneyPresenter.applyWithdraw(map);
                    // The dialog stays open until success with flag 214 or onError closes it.
                    LoadingProcessUtil.getInstance().showProcess(this, "申请提现中...");
                }
                break;
        }
    }

    @Override
    public void success(String data, int flag) {
        switch (flag) {
            // Only flag 214 is handled here; any other flag returns without closing the loading
            // dialog.
            case 214:
                ToastUtil.showToastShort("申请成功,审批通过后将到账支付宝!");
                LoadingProcessUtil.getInstance().closeProcess();
                // Posts the message before opening MainActivity so that subscribers get the "mine"
                // page tag together with the true flag.
                EventBus.getDefault().post(new LoginMessage(true, "HOME-FRAGMENT-TYPE-MINE"));
                IntentUtil.gotoActivity(this, MainActivity.class);
                IntentUtil.exitAnim(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Shows the presenter's message as it is and dismisses the dialog so the user can try
        // again.
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
