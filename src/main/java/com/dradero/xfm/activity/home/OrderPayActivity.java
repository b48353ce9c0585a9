/*
 * Lets the user pay for an order by WeChat Pay or Alipay, then shows the result. initView reads
 * the order number, amount, business type, sub-order flag and caller type from the intent extras.
 * Tapping a payment row sets payType, and submit passes a query map to the presenter's
 * orderPaySignWx or orderPaySignAli. The string returned to success is handed to payVip. The
 * OrderPayCallback given to the presenter then shows a toast and navigates according to
 * activityType.
 */
package com.dradero.xfm.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.presenter.OrderPayPresenter;
import com.dradero.xfm.activity.home.view.OrderPayView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.WXPayBean;
import com.dradero.xfm.bean.ZZBPayBean;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品订单支付方式
 */
public class OrderPayActivity extends BaseV2Activity implements OrderPayView {
    public static final String ISSUBORDER = "is_suborder";
    public static final String ORDER_SN_KEY = "order_sn_key";
    public static final String ORDER_TYPE_KEY = "order_type_key";
    public static final String PAY_MONEY_KEY = "pay_money_key";
    public static final String ACTIVITY_TYPE_KEY = "activity_type_key";
    /**
     * These stay null when the intent has no extras, and the pay requests then carry null values.
     */
    private String payMoney, orderSn, businessType, activityType;
    private boolean is_suborder = false;
    @BindView(R.id.activity_pay_order_total)
    protected TextView txtPrice;
    @BindView(R.id.activity_pay_order_wxpay_select)
    protected ImageView wx_pay;
    @BindView(R.id.activity_pay_order_alipay_select)
    protected ImageView ali_pay;
    @BindView(R.id.activity_pay_order_submit)
    protected Button pay_submit;

    /**
     * This numbering is local only. The request code sent in the query map is the reverse: "2" for
     * WeChat and "1" for Alipay.
     */
    private int payType = 2;//1、微信支付，2、支付宝支付

    private OrderPayPresenter payPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payMoney = bundle.getString(PAY_MONEY_KEY);
            orderSn = bundle.getString(ORDER_SN_KEY);
            is_suborder = bundle.getBoolean(ISSUBORDER);
            businessType = bundle.getString(ORDER_TYPE_KEY);
            activityType = bundle.getString(ACTIVITY_TYPE_KEY);
            txtPrice.setText(StringUtil.getPrice(payMoney));
        }
    }

    @Override
    protected void initEvent() {
        txtTitle.setText("支付");
        // Preselects Alipay so the check marks agree with the default payType of 2. Changing one
        // without the other would show one method while paying through the other.
        ali_pay.setSelected(true);
    }

    @Override
    protected void initData() {
        payPresenter = new OrderPayPresenter(this, this, new OrderPayCallback());
    }

    @Override
    @OnClick({R.id.activity_pay_order_submit, R.id.activity_pay_order_rl_wxpay, R.id.activity_pay_order_rl_alipay})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            // The back id is not in the OnClick list but is still handled here, and it goes
            // through the same confirmation dialog as the system back key.
            case R.id.actionbar_title_btnback:
                onBackPressed();
                break;
            case R.id.activity_pay_order_rl_wxpay:
                wx_pay.setSelected(true);
                ali_pay.setSelected(false);
                payType = 1;
                break;
            case R.id.activity_pay_order_rl_alipay:
                wx_pay.setSelected(false);
                ali_pay.setSelected(true);
                payType = 2;
                break;
            case R.id.activity_pay_order_submit:
                if (payType == 1) {
                    payWx();
                } else {
                    payAli();
                }
                break;
        }
    }

    /**
     * 微信支付
     */
    private void payWx() {
        Map<String, String> queryMap = new HashMap<>();
        // A sub-order is sent as orderSn; otherwise the same number is sent as orderParentSn. The
        // map always carries exactly one of the two keys.
        if (is_suborder) {
            queryMap.put("orderSn", orderSn);
        } else {
            queryMap.put("orderParentSn", orderSn);
        }
        queryMap.put("businessType", businessType);
        queryMap.put("payType", "2");//微信支付
        payPresenter.orderPaySignWx(queryMap);
    }


    /**
     * 支付宝支付
     */
    private void payAli() {
        Map<String, String> queryMap = new HashMap<>();
        if (is_suborder) {
            queryMap.put("orderSn", orderSn);
        } else {
            queryMap.put("orderParentSn", orderSn);
        }
        queryMap.put("businessType", businessType);
        queryMap.put("payType", "1");//支付宝支付
        payPresenter.orderPaySignAli(queryMap);
    }


    /**
     * onPaySuccess queues message 1 and calls finish right away. The toast and navigation
     * therefore run later, from the handler, while the activity is already finishing.
     */
    public class OrderPayCallback implements OrderPayPresenter.Callback {

        @Override
        public void onPaySuccess(int payType) {
            handler.sendEmptyMessage(1);
            finish();
        }

        @Override
        public void onPayError(int payType) {
            ToastUtil.showToastShort("支付失败，请稍后重试！");
        }

        /**
         * The no-argument Handler binds to the looper of the thread that creates this callback.
         * Only message 1 is acted on.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // In the auth flow the screen just closes. Every other type goes to
                    // PayStateActivity, which reads activityType under the same key name.
                    if (TextUtils.equals(activityType, "auth")) {
                        ToastUtil.showToastShort("支付成功，请继续实名认证！");
                        IntentUtil.exitAnim(OrderPayActivity.this);
                    } else {
                        ToastUtil.showToastShort("支付成功");
                        Bundle bundle = new Bundle();
                        bundle.putString(ACTIVITY_TYPE_KEY, activityType);
                        IntentUtil.gotoActivity(OrderPayActivity.this, PayStateActivity.class, bundle);
                        IntentUtil.exitAnim(OrderPayActivity.this);
                    }
                }
            }
        };
    }

    @Override
    public void onPaySuccess(int payType, Bundle bundle) {

    }

    @Override
    public void onPayError(int payType) {

    }


    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
    }


    @Override
    public void success(String data, int flag) {
        switch (flag) {
            // Flag 203 carries the Alipay parameters as a raw string, and flag 202 carries a JSON
            // object parsed into WXPayBean.DataBean; any other flag is ignored. The byte passed to
            // payVip is 2 for Alipay and 1 for WeChat, which again differs from the request codes.
            case 203://支付宝支付
                ZZBPayBean.DataBean zzbPay = new ZZBPayBean.DataBean();
                zzbPay.setAlipay_params(data);
                payPresenter.payVip((byte) 2, null, zzbPay);
                break;
            case 202://微信支付
                WXPayBean.DataBean wxPayBean = JsonUtil.parseJsonToBean(data, WXPayBean.DataBean.class);
                payPresenter.payVip((byte) 1, wxPayBean, null);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly, because super is not called. Only the left button
        // leaves; the right button does nothing and keeps the user here.
        new ConfirmDialog(this, "您将取消支付，是否继续？", "放弃", "再想想", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
                // Online orders go to MyOrderActivity opened on page 1 rather than back to the
                // caller.
                if (TextUtils.equals(activityType, "online")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("check_page_key", 1);
                    IntentUtil.gotoActivity(OrderPayActivity.this, MyOrderActivity.class, bundle1);
                    IntentUtil.exitAnim(OrderPayActivity.this);
                    finish();
                } else {
                    IntentUtil.exitAnim(OrderPayActivity.this);
                    finish();
                }
            }

            @Override
            public void btnRight(Bundle bundle) {

            }
        }).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payPresenter != null) {
            payPresenter.closeBroadcastReceiver();
        }
    }
}
