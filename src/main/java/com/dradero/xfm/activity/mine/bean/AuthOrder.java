/*
 * Lombok @Data holder: order number, business type and string pay amount.
 */
package com.dradero.xfm.activity.mine.bean;

import lombok.Data;

@Data
public class AuthOrder {

    private String businessType;
    private String orderSn;
    private String payAmount;

}
