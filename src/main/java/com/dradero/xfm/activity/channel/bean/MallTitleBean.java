package com.dradero.xfm.activity.channel.bean;

import lombok.Data;

/**
 * Mall category, one tab each.
 */
@Data
public class MallTitleBean {

    private String id;
    private String name;
}
