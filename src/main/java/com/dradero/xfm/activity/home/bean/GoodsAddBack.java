package com.dradero.xfm.activity.home.bean;

import lombok.Data;

/**
 * Reply of a buy-now add: the cart item id.
 */
@Data
public class GoodsAddBack {

    private String id;
}
