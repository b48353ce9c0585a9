/*
 * Holds one row of the channel list: store fields for list rows, category data for the category
 * row, and the view type that picks its holder. Lombok's @Data generates the accessors.
 */
package com.dradero.xfm.activity.channel.bean;

import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;

import java.util.ArrayList;

import lombok.Data;

@Data
public class StoreChannelBean {

    private String businessHours;
    private float distance;
    private String facadePic;
    private String favorite;
    private String mobile;
    private String star = "0";

    private String storeAddress;
    private String storeId;
    private String storeName;
    private byte itemViewType;

    private ArrayList<JmbStoreCategory> categoryList;
    private ArrayList<StoreProduct> offlineProductList;

    /**
     * This is the only constructor, so every bean is created with its view type.
     */
    public StoreChannelBean(byte itemViewType){
        this.itemViewType = itemViewType;
    }
}
