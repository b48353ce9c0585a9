/*
 * Holds one store's details as plain mutable data; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString from these fields.
 */
package com.dradero.xfm.activity.channel.bean;

import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;

import java.util.ArrayList;

import lombok.Data;

@Data
public class StoreInfo {
    private String businessHours;
    private String facadePic;
    private String favorite;
    private float distance;
    private double latitude;
    private double longitude;
    private String mobile;
    private String qrcodePic;
    private String star;
    private String storeAddress;
    private String storeId;
    private String storeName;

    /**
     * Declared as the concrete ArrayList type, so the generated setter accepts only an ArrayList.
     */
    private ArrayList<JmbStoreCategory> categoryList;

    private byte itemViewType;

}
