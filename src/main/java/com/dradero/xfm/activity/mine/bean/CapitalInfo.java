/*
 * Lombok @Data record for one capital row. itemViewType picks its layout in CapitalInfoAdapter and
 * is 0 until set.
 */
package com.dradero.xfm.activity.mine.bean;

import java.util.Date;

import lombok.Data;

@Data
public class CapitalInfo {

    private int itemViewType;

    private String amount;
    private String category;
    private Date createDate;
    private Date trackedDate;
    private String remark;
    private long addTime;

    private String des;
    private String money;
    private int type;
}
