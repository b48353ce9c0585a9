package com.dradero.xfm.activity.channel.bean;

import lombok.Data;

/**
 * One dish or item of an offline product's set menu.
 */
@Data
public class MenuGoods {

    private String name;
    private String num;
    private String price;
}
