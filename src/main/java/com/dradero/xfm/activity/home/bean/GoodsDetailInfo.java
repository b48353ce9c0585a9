/*
 * Holds one goods item's detail fields, including its names, prices, stock, promotion window,
 * store and status flags, as a plain serializable bean with no logic of its own.
 */
package com.dradero.xfm.activity.home.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoodsDetailInfo implements Serializable {
    public String albumPics;
    public int brandId;
    public String brandName;
    public int deleteStatus;
    public String description;
    public String detailDesc;
    public String detailHtml;
    public String detailMobileHtml;
    public String detailTitle;
    public int feightTemplateId;
    public int giftGrowth;
    public int giftPoint;
    public int id;
    public String keywords;
    public int lowStock;
    public String name;
    public int newStatus;
    public String note;
    public String pic;
    public String previewStatus;
    /**
     * These three price strings start as "0" rather than null, so an unset price still reads as
     * zero. promotionPrice has no such default and stays null until it is set.
     */
    public String originalPrice = "0";
    public String price = "0";
    public String vipPrice = "0";
    public int productAttributeCategoryId;
    public int productCategoryId;
    public String productCategoryName;
    public String productSn;
    public long promotionEndTime;
    public int promotionPerLimit;
    public String promotionPrice;
    public long promotionStartTime;
    public int promotionType;
    public int publishStatus;
    public int recommandStatus;
    public int sale;
    public String serviceIds;
    public int settledPrice;
    public int sort;
    public int stock;
    public String storeId;
    public String storeName;
    public String subTitle;
    public String unit;
    public int usePointLimit;
    public int verifyStatus;
    public String weight;
    // 卡类型
    public String cardType;
    public String productType;

}
