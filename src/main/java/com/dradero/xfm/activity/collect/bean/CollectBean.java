/*
 * Holds one favorited product as the server sends it, with its save time and a row type field.
 */
package com.dradero.xfm.activity.collect.bean;

import java.util.Date;

import lombok.Data;

@Data
public class CollectBean {

    private String productId;
    private String productName;
    private String productPic;
    private String productPrice;
    /**
     * 收藏时间
     */
    private Date createTime;
    private int itemViewType;
}
