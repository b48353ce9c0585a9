package com.dradero.xfm.bean;

import lombok.Data;

/**
 * Upload reply: code 200 means stored, data is the image URL.
 */
@Data
public class PhotoBean {
    private int code;
    private String data;
}
