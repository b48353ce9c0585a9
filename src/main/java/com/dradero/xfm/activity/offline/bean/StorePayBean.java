/*
 * Store details that are Serializable, so instances can be written to a stream; Lombok @Data
 * supplies the accessors.
 */
package com.dradero.xfm.activity.offline.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class StorePayBean implements Serializable {
    private String storeId;
    private String storeName;
    private String storeIcon;
    private String businessType;
}
