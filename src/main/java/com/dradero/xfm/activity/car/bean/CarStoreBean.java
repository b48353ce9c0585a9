/*
 * Holds one store entry from the store-list response. Lombok's @Data generates accessors for the
 * text fields, while itemViewType has hand-written ones that pick the adapter's holder.
 */
package com.dradero.xfm.activity.car.bean;

import lombok.Data;

@Data
public class CarStoreBean {

    /*** 距离 **/
    private String distance;
    /*** 店面图 **/
    private String facadePic;
    /*** 联系电话 **/
    private String mobile;
    /*** 门店地址 **/
    private String storeAddress;
    /*** 门店id **/
    private String storeId;
    /*** 门店名称 **/
    private String storeName;

    public int getItemViewType() {
        return itemViewType;
    }

    /**
     * Stays 0 unless set; dataConvert sets it to the adapter's store type after parsing.
     */
    private int itemViewType;

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
