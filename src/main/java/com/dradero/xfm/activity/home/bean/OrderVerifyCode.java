/*
 * Carries an order's verification code with its status, URL and expiry date, using
 * Lombok-generated accessors.
 */
package com.dradero.xfm.activity.home.bean;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OrderVerifyCode {

    private int codeStatus;

    private String codeUrl;

    private Date expiredDate;

    private String verifyCode;

}
