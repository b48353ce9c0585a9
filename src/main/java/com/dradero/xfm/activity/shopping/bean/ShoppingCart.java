/*
 * Lombok @Data supplies accessors, equals, hashCode and toString; a new entry starts unchecked
 * with price "0".
 */
package com.dradero.xfm.activity.shopping.bean;

import lombok.Data;

/**
 * 购物车实体类
 */
@Data
public class ShoppingCart {

    private String id;
    private String price="0";
    /**
     * ShopListHolder reads this as a JSON array of maps and joins their "value" entries.
     */
    private String productAttr;
    private String productId;
    private String productName;
    private String productPic;
    private int quantity;
    private int itemViewType;
    private boolean isCheck = false;
    public int minBuyNumber = 1; //最小起购
    public int maxBuyNumber = 9999; //最大限购
    public int stock = 10000; //库存
}
