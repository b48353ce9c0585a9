/*
 * Holds one order line item: order and store identifiers, product and SKU details, quantity,
 * promotion, coupon and points breakdowns, gifts and the pay amount. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString, so the class has no hand-written logic.
 */
package com.dradero.xfm.activity.home.bean;

import java.math.BigDecimal;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OrderList {

    private String id;

    private String status;

    /**
     * Primitive int, so it reads 0 until set, unlike the Integer fields, which stay null.
     */
    private int itemViewType;

    private String parentOrderSn;

    private String orderId;

    private String orderSn;

    private String productId;

    private String storeId;

    private String productPic;

    private String productName;

    private String productBrand;

    private String productSn;

    /**
     * 销售价格
     */
    private String productPrice;

    /**
     * 购买数量
     */
    private Integer productQuantity;

    /**
     * 商品sku编号
     */
    private String productSkuId;

    /**
     * 商品sku条码
     */
    private String productSkuCode;

    /**
     * 商品分类id
     */
    private String productCategoryId;

    private String sp1;

    private String sp2;

    private String sp3;
    /**
     * 活动名称
     */
    private String promotionName;

    /**
     * 商品促销分解金额
     */
    private BigDecimal promotionAmount;

    /**
     * 优惠券优惠分解金额
     */
    private BigDecimal couponAmount;

    /**
     * 积分优惠分解金额
     */
    private BigDecimal integrationAmount;

    /**
     * 该商品经过优惠后的实际金额
     */
    private BigDecimal realAmount;

    /**
     * 赠送积分值
     */
    private Integer giftIntegration;

    /**
     * 赠送成长值
     */
    private Integer giftGrowth;

    /**
     * 商品销售属性
     */
    private String productAttr;

    /**
     * 订单类型
     */
    private String businessType;

    /**
     * Kept as text, like productPrice, while the discount fields above are BigDecimal, so
     * arithmetic on it needs parsing first.
     */
    private String payAmount;


}
