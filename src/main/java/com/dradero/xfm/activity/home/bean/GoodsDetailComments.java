/*
 * Carries one product comment: its text and pictures, the author's details, a star rating, display
 * status, counters, and the product it belongs to.
 */
package com.dradero.xfm.activity.home.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoodsDetailComments implements Serializable {
    public int collectCouont;
    public String content;
    public long createTime;
    public int id;
    public String memberIcon;
    public String memberIp;
    public String memberNickName;
    public String pics;
    public String productAttribute;
    public int productId;
    public String productName;
    public int readCount;
    public int replayCount;
    public int showStatus;
    public int star;
}
