package com.dradero.xfm.activity.channel.bean;

import lombok.Data;

/**
 * Offline product shown in a store list row.
 */
@Data
public class StoreProduct {

    private String id;
    private String name;
    private String price;
    private String originalPrice;
}
