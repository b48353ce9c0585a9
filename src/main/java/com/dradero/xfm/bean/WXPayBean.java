package com.dradero.xfm.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * WeChat pay reply; only its data, the request for the WeChat app, is used.
 */
public class WXPayBean {

    /**
     * The fields of the WeChat SDK's PayReq, under WeChat's own key names.
     */
    @Data
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;
    }
}
