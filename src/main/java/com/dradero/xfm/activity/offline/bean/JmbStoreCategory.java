package com.dradero.xfm.activity.offline.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Store category (offline channel, tab or in-store category).
 */
@Data
public class JmbStoreCategory implements Serializable {

    private String id;
    private String name;
    private String icon;
}
