/*
 * Holds one product as a plain serializable record: Lombok's @Data generates getters, setters,
 * equals, hashCode and toString over every field, so the class has no logic of its own. Money and
 * limit values mix float and BigDecimal fields, and the boxed Integer fields can be null while the
 * primitive int and float fields default to zero.
 */
package com.dradero.xfm.activity.task.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * @DESCRIPTION: 智投产品
 */
@Data
public class CcBeanProduct implements Serializable {
    /**
     * 指定产品
     */
    private String id;
    /**
     * 产品编号
     */
    private String productSn;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 执行引擎
     */
    private String name;
    /**
     * 起始
     */
    private float beanIn;
    /**
     * 最大
     */
    private float beanOut;
    /**
     * 日息利率
     */
    private float rate;
    /**
     * 开盘周期 次
     */
    private Integer cycle;
    /**
     * 可用周期
     */
    private Integer cycleAvliable;
    /**
     * 持有仓位
     */
    private Integer maxNo;
    /**
     * 节点1添加
     */
    private BigDecimal award1;
    /**
     * 节点2 添加
     */
    private BigDecimal award2;
    /**
     * 分类
     */
    private String businessType;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 备注
     */
    private String remark;
    /**
     * 关联商户微可购钱包
     */
    private String giveWapTo;
    /**
     * 商家logo
     */
    private String shopPic;
    /**
     * c产品图片
     */
    private String productPic;
    /**
     * 产品过期图片
     */
    private String expirePic;
    /**
     * 您将获得利益说明 多条记录换行放多条记录
     */
    private String powerExp;
    /**
     * Paired with startTime below; as a Date it stays null until a setter assigns it.
     */
    private Date endTime;
    /**
     * 开始时间
     */
    private Date startTime;
    /**
     * 逾期天数
     */
    private int daysOverdue;
    /**
     * 产品进度
     */
    private float completeness;


    /**
     * Primitive int, so it reads as 0 unless set, and it takes part in the generated equals and
     * hashCode.
     */
    private int itemViewType;


}
