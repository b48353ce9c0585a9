/*
 * Plain data holder for one cart line, pairing a product and SKU with a quantity and a creation
 * date.
 */
package com.dradero.xfm.activity.home.bean;

import java.util.Date;

import lombok.Data;

/**
 * (Cartist)实体类
 */
@Data
public class Cartist {
    public String id;

    public String productId;

    public String productSkuId;

    public int quantity;

    public Date createDate;

}
