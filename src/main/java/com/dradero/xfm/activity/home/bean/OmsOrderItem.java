package com.dradero.xfm.activity.home.bean;

import lombok.Data;

/**
 * Product line of an order detail.
 */
@Data
public class OmsOrderItem {

    private String productId;
    private String productPic;
    private String productName;
    /**
     * JSON array of {key,value}, e.g. [{"key":"颜色","value":"红"}].
     */
    private String productAttr;
    private String productPrice;
    private Integer productQuantity;
}
