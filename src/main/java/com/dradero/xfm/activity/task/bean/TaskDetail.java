/*
 * Holds one progress record's creation time and bean amount, with Lombok-generated accessors.
 */
package com.dradero.xfm.activity.task.bean;

import java.util.Date;

import lombok.Data;

@Data
public class TaskDetail {

    /**
     * 进度创建时间
     */
    private Date createTime;

    /**
     * 分润贝壳
     */
    private float bean;


    private int itemViewType;
}
