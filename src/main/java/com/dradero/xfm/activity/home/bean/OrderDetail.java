/*
 * Holds an order detail as the server sends it. Amounts are strings and status and pay type are
 * int codes, next to the receiver's address parts, the time of each step, a return application and
 * the product lines.
 */
package com.dradero.xfm.activity.home.bean;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 订单详情
 */
@Data
public class OrderDetail {

    /**
     * orderId, sent by cancel and receive.
     */
    private String id;
    private String orderSn;
    /**
     * 0 待付款, 1 待发货, 2 待收货, 3 已完成, 4 已关闭, 6 已退款
     */
    private int status;
    /**
     * 1 支付宝, 2 微信, 3 系统
     */
    private int payType;
    /**
     * Amounts stay strings as received, so any sum or formatting is left to the caller.
     */
    private String payAmount;
    private String totalAmount;
    private String couponAmount;
    private String freightAmount;
    /**
     * 买家备注
     */
    private String note;
    private String businessType;
    private String productType;
    private String carRemark;
    private String receiverName;
    private String billReceiverPhone;
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegion;
    private String receiverDetailAddress;
    private Date createTime;
    private Date paymentTime;
    private Date deliveryTime;
    private Date receiveTime;
    private OrderReturnApply returnApply;
    private List<OmsOrderItem> orderItemList;
}
