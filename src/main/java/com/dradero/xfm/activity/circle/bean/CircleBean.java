package com.dradero.xfm.activity.circle.bean;

import java.util.Date;

import lombok.Data;

@Data
public class CircleBean {

    private String title;
    /**
     * 发布人 (phone number or name)
     */
    private String username;
    /**
     * 头像
     */
    private String header;
    /**
     * Picture URLs joined by ";".
     */
    private String picture;
    private Date createTime;
    /**
     * Set by CirclePresenter, read by XfmCircleAdapter.
     */
    private int itemViewType;
}
