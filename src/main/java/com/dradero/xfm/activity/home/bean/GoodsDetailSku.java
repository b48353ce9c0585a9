/*
 * Holds one SKU of a product with its price, stock and name fields; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package com.dradero.xfm.activity.home.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoodsDetailSku implements Serializable {
    public String id;
    public int lockStock;
    public int lowStock;
    public String pic;
    public String price;
    public String vipPrice;
    public String productId;
    public String promotionPrice;
    public int sale;
    public String settledPrice;
    public String skuCode;
    public String spData;
    public String cardType;
    public String productType;
    public String productName;

    /**
     * Purchase quantity, its bounds and stock start at these fixed defaults until a caller sets
     * them.
     */
    public int buyNum = 1;
    public int minBuyNumber = 1;
    public int maxBuyNumber = 9999;
    public int stock = 10000;
}
