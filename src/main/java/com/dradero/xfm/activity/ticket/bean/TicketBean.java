package com.dradero.xfm.activity.ticket.bean;

import java.util.Date;

import lombok.Data;

/**
 * Gift coupon of the member.
 */
@Data
public class TicketBean {

    private String cardId;
    /**
     * "xr001" is the new-user coupon.
     */
    private String cardType;
    private String money;
    private Date createTime;
    private Date endTime;
    private int itemViewType;
}
