/*
 * Holds one VIP plan: its id, name and price as text.
 */
package com.dradero.xfm.activity.home.bean;

import lombok.Data;

/**
 * VIP plan.
 */
@Data
public class ShowVipBean {

    private String id;
    private String name;
    private String amount;
}
