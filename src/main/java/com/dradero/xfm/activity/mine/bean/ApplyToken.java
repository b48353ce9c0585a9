/*
 * Lombok @Data holder pairing an isPay flag with a verifyToken string.
 */
package com.dradero.xfm.activity.mine.bean;

import lombok.Data;

@Data
public class ApplyToken {

    private int isPay;
    private String verifyToken;

}
