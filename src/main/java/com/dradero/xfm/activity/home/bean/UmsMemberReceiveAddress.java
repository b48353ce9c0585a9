package com.dradero.xfm.activity.home.bean;

import com.dradero.xfm.activity.address.bean.ConsumerData;

import lombok.Data;

/**
 * 会员收货地址, as the server sends it.
 */
@Data
public class UmsMemberReceiveAddress {

    private String id;
    private String name;
    private String phoneNumber;
    /**
     * 1 = default address.
     */
    private int defaultStatus;
    private String province;
    private String city;
    private String region;
    private String detailAddress;

    public boolean isDefaultStatus() {
        return defaultStatus == 1;
    }

    /**
     * Maps to the bean the address screens use. The comma-joined region names also serve as
     * area_id, since the server keeps no region code.
     */
    public ConsumerData convert() {
        ConsumerData data = new ConsumerData();
        data.setAddress_id(id);
        data.setConsignee(name);
        data.setMobile(phoneNumber);
        String area = province + "," + city + "," + region;
        data.setArea_desc(area);
        data.setArea_id(area);
        data.setAddress(detailAddress);
        data.setAllAddress(province + city + region + detailAddress);
        data.setDefaultAddress(isDefaultStatus());
        return data;
    }
}
