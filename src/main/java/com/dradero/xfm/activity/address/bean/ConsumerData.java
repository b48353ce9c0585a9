package com.dradero.xfm.activity.address.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Delivery address as the address screens show it. Built by UmsMemberReceiveAddress.convert().
 */
@Data
public class ConsumerData implements Serializable {

    private String address_id;
    /**
     * "province,city,region", split on ",".
     */
    private String area_desc;
    private String area_id;
    /**
     * 收货人
     */
    private String consignee;
    private String mobile;
    /**
     * 详细地址
     */
    private String address;
    /**
     * Region names followed by the detail address.
     */
    private String allAddress;
    private boolean defaultAddress;
}
