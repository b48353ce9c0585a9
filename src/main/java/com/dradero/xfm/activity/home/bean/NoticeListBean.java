package com.dradero.xfm.activity.home.bean;

import java.util.Date;

import lombok.Data;

@Data
public class NoticeListBean {

    private String title;
    private String subTitle;
    /**
     * 1 shows stylePic beside the text.
     */
    private int styleType;
    private String stylePic;
    /**
     * HTML body shown when the notice is opened.
     */
    private String content;
    private Date createTime;
    private int itemViewType;
}
