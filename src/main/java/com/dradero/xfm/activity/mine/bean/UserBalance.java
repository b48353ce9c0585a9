package com.dradero.xfm.activity.mine.bean;

import lombok.Data;

/**
 * Lombok generates the accessors. Every amount is a String defaulting to "0", so unset fields read
 * as zero, not null.
 */
@Data
public class UserBalance {


    /**
     * bonusFree : 钱包余额
     * mbeanCount :消费金可用余额
     * mcurrency : 时光币消费金
     * todayBonusIncome : 今日钱包收入
     * todayMbeanIncome : 今日时光币收入
     * totalBonusIncome : 转为时光币总收益
     * totalMbean : 累计获得时光币
     */

    private String bonusFree = "0";
    private String mbeanCount = "0";
    private String mcurrency = "0";
    private String todayBonusIncome = "0";
    private String todayMbeanIncome = "0";
    private String totalBonusIncome = "0";
    private String totalMbean = "0";

}
