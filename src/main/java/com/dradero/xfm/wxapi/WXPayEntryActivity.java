package com.dradero.xfm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradero.xfm.application.BApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Opened by the WeChat app with the result of a payment. The result goes out as the app-local
 * broadcast "WXPay" with int extra "WXPay_Type" (0 = paid, otherwise WeChat's error code), which
 * the pay screen listens for; then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BApplication.getInstance().mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BApplication.getInstance().mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("WXPay");
            intent.setPackage(getPackageName());
            intent.putExtra("WXPay_Type", baseResp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
