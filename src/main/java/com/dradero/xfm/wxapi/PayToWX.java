package com.dradero.xfm.wxapi;

import android.content.Context;

import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.bean.WXPayBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Hands a server-signed pay request to the WeChat app. The result comes back through
 * WXPayEntryActivity.
 */
public class PayToWX {

    /**
     * The WeChat app is installed and new enough to pay.
     */
    public static boolean isWxAppInstalledAndSupported(Context context) {
        IWXAPI api = BApplication.getInstance().mWxApi;
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public static void payToWeiXin(WXPayBean.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        BApplication.getInstance().mWxApi.sendReq(req);
    }
}
