/*
 * Runs a payment through WeChat or Alipay and reports the outcome. orderPaySignWx and
 * orderPaySignAli ask an OrderPayModel for payment data, and payVip starts the chosen payment.
 * WeChat results arrive as a "WXPay" broadcast caught by BroadcastReceiverMonitor, while Alipay
 * runs PayTask on a worker thread and posts its result map to mHandlerAlipay. Both paths report to
 * the Callback if one was supplied, otherwise to the attached view, with payment type 1 for WeChat
 * and 2 for Alipay; closeBroadcastReceiver unregisters the receiver payVip registered.
 */
package com.dradero.xfm.activity.home.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dradero.xfm.activity.home.model.OrderPayModel;
import com.dradero.xfm.activity.home.view.OrderPayView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.bean.PayResult;
import com.dradero.xfm.bean.WXPayBean;
import com.dradero.xfm.bean.ZZBPayBean;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.wxapi.PayToWX;

import java.util.Map;

public class OrderPayPresenter implements BasePresenter<OrderPayView> {
    private Context context;
    private OrderPayModel orderPayModel;
    private BroadcastReceiverMonitor broadcastReceiverMonitor;
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * When set, payment results go here instead of to the view.
     */
    private Callback callback;
    public OrderPayPresenter(Context context, OrderPayView orderPayView, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.orderPayView = orderPayView;
        orderPayModel = new OrderPayModel(context,orderPayView);
    }
    public void orderPaySignWx(Map<String,String> mapParams) {
        orderPayModel.orderPaySignWx(mapParams);
    }

    public void orderPaySignAli(Map<String, String> mapParams) {
        orderPayModel.orderPaySignAli(mapParams);
    }

    /**
     * Set by the constructor and onAttachView; null after onDetachView, which makes payVip return
     * early and suppresses view result calls.
     */
    private OrderPayView orderPayView;
    @Override
    public void onAttachView(OrderPayView view) {
        this.orderPayView = view;
    }

    @Override
    public void onDetachView() {
        this.orderPayView = null;
    }

    @Override
    public boolean isViewAttached() {
        return this.orderPayView != null;
    }
    /**
     * payType 1 registers the receiver and starts WeChat payment; any other value starts Alipay. A
     * null bean skips the payment, though for WeChat the receiver is still registered.
     */
    public void payVip(byte payType, WXPayBean.DataBean wxPayBean, ZZBPayBean.DataBean zzbPayBean){
        if(!isViewAttached()){
            return;
        }
        if(payType == 1){
            if(broadcastReceiverMonitor == null){
                broadcastReceiverMonitor = new BroadcastReceiverMonitor();
            }
            // The export flag argument exists from Android 13 (API 33); RECEIVER_NOT_EXPORTED
            // keeps other apps from sending to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReceiverMonitor, new IntentFilter("WXPay"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(broadcastReceiverMonitor, new IntentFilter("WXPay"));
            }
            if(wxPayBean != null){
                payToWeiXin(wxPayBean);
            }
        }else {
            if(zzbPayBean != null) {
                payToZhiFuBao(zzbPayBean);
            }
        }
    }
    /**
     * A WXPay_Type extra of 0 counts as success; any other value, or a missing extra read as -1,
     * counts as failure.
     */
    private class BroadcastReceiverMonitor extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback == null){
                if(intent.getIntExtra("WXPay_Type",-1) == 0){
                    if(isViewAttached())
                        orderPayView.onPaySuccess(1,null);
                }else{
                    if(isViewAttached())
                        orderPayView.onPayError(1);
                }
            }else{
                if(intent.getIntExtra("WXPay_Type",-1) == 0){
                    callback.onPaySuccess(1);
                }else{
                    callback.onPayError(1);
                }
            }
        }
    }
    private void payToWeiXin(WXPayBean.DataBean wxPayBean){
        // The toast is shown when the view is detached as well as when WeChat is missing or
        // unsupported.
        if(!isViewAttached() || !PayToWX.isWxAppInstalledAndSupported(context)){
            ToastUtil.showToastShort("请安装最新版微信");
            return;
        }
            if (wxPayBean == null) {
                return;
            }
            PayToWX.payToWeiXin(wxPayBean);
    }
    private void payToZhiFuBao(ZZBPayBean.DataBean zzbPayBean){
        // payV2 waits for the Alipay flow to finish, so it runs off the calling thread; context
        // must be an Activity or the cast fails on that worker thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((Activity) context);
            Map<String, String> result = alipay.payV2(zzbPayBean.getAlipay_params(), true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandlerAlipay.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * Alipay results are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private android.os.Handler mHandlerAlipay = new android.os.Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The callback takes priority; the view is told only when no callback was
                        // given and it is still attached.
                        if (callback != null) {
                            callback.onPaySuccess(2);
                        } else if (isViewAttached()) {
                            orderPayView.onPaySuccess(2,null);
                        }
                    } else {
                        if (callback != null)
                            callback.onPayError(2);
                        else if (isViewAttached()) {
                            orderPayView.onPayError(2);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Unregistering and nulling the field lets a later payVip create and register a fresh
     * receiver; any exception from unregisterReceiver is swallowed.
     */
    public void closeBroadcastReceiver(){
        try {
            if (broadcastReceiverMonitor != null) {
                context.unregisterReceiver(broadcastReceiverMonitor);
                broadcastReceiverMonitor = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * payType in both methods is 1 for a WeChat result and 2 for an Alipay result.
     */
    public interface Callback {
        void onPaySuccess(int payType);
        void onPayError(int payType);
    }
}
