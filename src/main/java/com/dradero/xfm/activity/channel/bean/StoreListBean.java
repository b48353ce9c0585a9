/*
 * Holds one listed item's fields as plain data, with Lombok generating accessors and equality; it
 * is Serializable.
 */
package com.dradero.xfm.activity.channel.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class StoreListBean implements Serializable {
    private String id;
    private String name;
    private String pic;
    /**
     * All price fields are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String originalPrice;
    private String vipPrice;
    private String sale;
    private String albumPics;
    private float starLevel;
    private String description;
    private String purchaseNotes;
    private String specification;
    private int promotionPerLimitstar;
    private int residueStock;

    private byte itemViewType;

}
