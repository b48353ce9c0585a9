/*
 * Carries a return request's status, reason, receive time and handling note; Lombok generates the
 * accessors.
 */
package com.dradero.xfm.activity.home.bean;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OrderReturnApply {

    private int status;

    private String reason;

    private Date receiveTime;

    private String handleNote;

}
