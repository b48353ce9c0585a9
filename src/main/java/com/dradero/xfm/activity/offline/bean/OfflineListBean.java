/*
 * Carries one entry of an offline order list; Lombok @Data generates accessors, equals, hashCode
 * and toString from the fields below.
 */
package com.dradero.xfm.activity.offline.bean;

import com.dradero.xfm.activity.home.bean.OrderReturnApply;

import java.util.Date;

import lombok.Data;

@Data
public class OfflineListBean {
    private String id;
    private String codeId;
    private String orderSn;
    /**
     * Amount and quantity are held as text, so any arithmetic on them needs parsing first.
     */
    private String payAmount;
    private String storeId;
    private String storeName;
    private Date createTime;
    private Date paymentTime;
    private String name;
    private String quantity;
    private String pic;
    private String businessType;
    private String verifyCode;
    private Date expiredDate;
    private int status;
    private int codeStatus;
    private OrderReturnApply returnApply;

    private int itemViewType;

}
