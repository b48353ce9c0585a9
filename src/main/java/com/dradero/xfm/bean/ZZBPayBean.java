package com.dradero.xfm.bean;

import lombok.Data;

/**
 * Alipay pay reply; only its data, the order string for the Alipay SDK, is used.
 */
public class ZZBPayBean {

    @Data
    public static class DataBean {
        private String alipay_params;
    }
}
