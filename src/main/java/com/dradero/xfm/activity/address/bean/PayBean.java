package com.dradero.xfm.activity.address.bean;

/**
 * EventBus message posted when addresses change (99) or one is deleted (21).
 */
public class PayBean {

    public int type;

    public PayBean(int type) {
        this.type = type;
    }
}
