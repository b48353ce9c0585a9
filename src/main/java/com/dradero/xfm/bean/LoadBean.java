package com.dradero.xfm.bean;

import lombok.Data;

/**
 * Uploaded image handed back to the web page as JSON {type, imgUrl}.
 */
@Data
public class LoadBean {
    private String type;
    private String imgUrl;
}
