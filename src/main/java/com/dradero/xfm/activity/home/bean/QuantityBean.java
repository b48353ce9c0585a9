package com.dradero.xfm.activity.home.bean;

import lombok.Data;

/**
 * Final quantity of one cart item, sent in "cartAttr".
 */
@Data
public class QuantityBean {

    private String id;
    private int quantity;
}
