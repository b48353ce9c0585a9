package com.dradero.xfm.activity.home.bean;

import lombok.Data;

/**
 * Product row of the home grid, the mall lists and the search suggestions.
 */
@Data
public class GoodsListBean {

    private String id;
    private String name;
    private String pic;
    private String price;
    private String originalPrice;
    /**
     * 销量
     */
    private String sale;
    /**
     * Row type for HomeAdapter; header rows are built with their type, parsed rows get it set.
     */
    private byte itemViewType;

    public GoodsListBean() {
    }

    public GoodsListBean(byte itemViewType) {
        this.itemViewType = itemViewType;
    }
}
