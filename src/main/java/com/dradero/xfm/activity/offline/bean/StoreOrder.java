/*
 * Holds an order number, its amount and its business type, with Lombok-generated accessors.
 */
package com.dradero.xfm.activity.offline.bean;

import lombok.Data;

@Data
public class StoreOrder {
    private String orderSn;
    private String payAmount;
    private String businessType;
}
