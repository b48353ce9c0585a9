/*
 * Issues the requests for buying goods: confirming a cart, creating normal, offline, VIP and
 * single-goods orders, fetching VIP data, and a payment request to a separate pay host. Each
 * request goes through getRequestUnLogin with a fixed what code, 100 to 107 for the order host and
 * 204 for payBySystem. success hands the raw response text and that code to one
 * IBaseModelCallBack, so the caller must switch on the code. Failures report only the message,
 * without the code.
 */
package com.dradero.xfm.activity.home.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dradero.xfm.base.IBaseModelCallBack;
import com.dradero.xfm.biz.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class GoodsBuyModel extends BaseModel {

    private IBaseModelCallBack callback;

    public GoodsBuyModel(@NonNull Context context, IBaseModelCallBack callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * way is sent as its decimal string, so 1 becomes "1". carId goes out unchanged as the cartIds
     * parameter.
     */
    public void carDetail(String carId, int way) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("cartIds", carId);
        mapParams.put("way", String.valueOf(way));
        // The response to this request arrives with code 100.
        getRequestUnLogin("https://api.shop.example/order/generateConfirmOrder", new BaseModelCallback(100, null), mapParams);
    }

    public void commitOrder(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/order/generateOrder", new BaseModelCallback(101, null), mapParams);
    }

    //线下订单确认
    public void commitOfflineOrder(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/OfflineOrder/createOrder", new BaseModelCallback(102, null), mapParams);
    }

    //vip订单提交
    public void commitVipOrder(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/order/vip/generateOrder", new BaseModelCallback(103, null), mapParams);
    }

    //获取vip信息
    public void getVipInfo(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/sso/config/detail", new BaseModelCallback(104, null), mapParams);
    }

    //vip列表获取
    public void getVipList(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/sso/config/vipList", new BaseModelCallback(105, null), mapParams);
    }

    //生成订单
    public void commitOnlyOrder(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/order/createGoodsOrder", new BaseModelCallback(106, null), mapParams);
    }

    //线下支付
    public void offlineCodeOrder(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/order/offline/generateOrder", new BaseModelCallback(107, null), mapParams);
    }

    //第三方支付服务器
    public void payBySystem(Map<String, String> map){
        // Posts to the pay host instead of the order host, and the caller sees its response under
        // code 204.
        getRequestUnLogin("https://pay.shop.example/pay/appPay", new BaseModelCallback(204, null), map);
    }
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // With no callback the result is dropped silently.
        if (null == callback) return;
        callback.success(data, what);
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String failedMsg, Bundle bundle) {
        if (null == callback) return;
        callback.onError(failedMsg);
    }
}
