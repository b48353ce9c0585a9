package com.dradero.xfm.activity.home.bean;

import com.dradero.xfm.activity.shopping.bean.ShoppingCart;

import java.util.List;

import lombok.Data;

/**
 * Reply of the cart checkout: the key for the order and the items to buy.
 */
@Data
public class ConfirmOrderResult {

    private String orderKey;
    private List<ShoppingCart> cartItemList;
}
