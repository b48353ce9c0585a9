/*
 * Sends the order requests: list, detail, cancel, confirm receipt, refund reasons, refund and
 * verify code, with what codes 300 to 306 in that order. success sends each code to its own
 * Callback method. The list response is parsed into OrderList beans marked as goods rows for
 * MyOrderAdapter. Detail, refund reasons and verify code pass the raw text, and cancel, receipt
 * and refund pass nothing. Every failure goes to onFail with only the message.
 */
package com.dradero.xfm.activity.home.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.activity.home.bean.OrderList;
import com.dradero.xfm.biz.BaseModel;
import com.dradero.xfm.activity.home.adapter.MyOrderAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListModel extends BaseModel {

    private Callback callback;

    public OrderListModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    //订单列表
    public void orderList(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/order/orderList", new BaseModelCallback(300, null),
                mapParams);
    }

    //订单详情
    public void orderDetail(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/order/orderDetail", new BaseModelCallback(301, null),
                mapParams);
    }

    //取消订单
    public void orderCancel(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/order/cancelOfOrder", new BaseModelCallback(302, null),
                mapParams);
    }

    //确认收货
    public void orderReceived(Map<String, String> mapParams) {
        getRequestUnLogin("https://api.shop.example/order/orderReceived", new BaseModelCallback(303, null),
                mapParams);
    }
    //获取退款原因
    public void refundReason(Map<String, String> mapParams){
        getRequestUnLogin("https://api.shop.example/order/returnReason", new BaseModelCallback(304, null),
                mapParams);
    }
    //退款申请
    public void requestRefund(Map<String, String> mapParams){
        getRequestUnLogin("https://api.shop.example/order/refund", new BaseModelCallback(305, null),
                mapParams);
    }
    //获取核销码
    public void getVerifyCode(Map<String, String> mapParams){
        getRequestUnLogin("https://api.shop.example/order/getOrderVerifyCode", new BaseModelCallback(306, null),
                mapParams);
    }

    /**
     * These codes must match the ones given to BaseModelCallback in the request methods. A new
     * request needs both a new code and a case here, or the default drops its result.
     */
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) return;
        switch (what) {
            case 300:
                // Example: a response with two orders gives two beans, each then marked
                // NB_ITEM_VIEW_TYPE_GOODS so the adapter draws it as a goods row.
                ArrayList<OrderList> list = dataConvert(data);
                for (OrderList bean : list){
                    bean.setItemViewType(MyOrderAdapter.NB_ITEM_VIEW_TYPE_GOODS);
                }
                callback.success(list);
                break;
            case 301:
                callback.orderDetail(data);
                break;
            // Cancel, receipt and refund report success without passing the response text.
            case 302:
                callback.orderCancel();
                break;
            case 303:
                callback.orderReceived();
                break;
            case 304:
                callback.refundResion(data);
                break;
            case 305:
                callback.onRefund();
                break;
            case 306:
                callback.verifyCode(data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull int errorCode, @NonNull String failedMsg, Bundle bundle) {
        // The what code is not passed, so one onFail serves every request type.
        if (callback == null) return;
        callback.onFail(failedMsg);
    }

    //将数据转化为集合格式
    public ArrayList<OrderList> dataConvert(String data) {
        Gson gson = new Gson();
        //集合数据格式
        Type type = new TypeToken<ArrayList<OrderList>>() {
        }.getType();
        //转换获得实体
        ArrayList<OrderList> orderList = gson.fromJson(data, type);
        return orderList;
    }

    /**
     * Each request type's result arrives on its own method, and onFail covers failures of all of
     * them.
     */
    public interface Callback {
        void success(List<OrderList> list);

        void orderDetail(String data);

        void orderCancel();

        void orderReceived();

        void refundResion(String data);

        void onRefund();

        void verifyCode(String data);

        void onFail(String err);
    }
}
