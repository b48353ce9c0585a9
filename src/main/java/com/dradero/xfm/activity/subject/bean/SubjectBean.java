package com.dradero.xfm.activity.subject.bean;

import java.util.Date;

import lombok.Data;

/**
 * 专题文章结果集
 *
 */
@Data
public class SubjectBean {
    /**
     * id
     */
    private String id;
    /**
     * 文章路径
     */
    private String articlePath;
    /**
     * 文章标题
     */
    private String articleTitle;
    /**
     * 出处
     */
    private String organization;
    /**
     * 样式图片
     */
    private String stylePic;
    /**
     * 样式类别
     */
    private int styleType;
    /**
     * item view类型
     */
    private int itemViewType;
    /**
     * 创建时间
     */
    private Date createDate;
}
