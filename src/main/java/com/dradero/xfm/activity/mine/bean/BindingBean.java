package com.dradero.xfm.activity.mine.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Bound withdrawal (Alipay) account. amount is set by the client from the withdrawable balance.
 */
@Data
public class BindingBean implements Serializable {

    private String id;
    /**
     * 账号
     */
    private String bankNumber;
    /**
     * 真实姓名
     */
    private String cnname;
    private String amount;
}
