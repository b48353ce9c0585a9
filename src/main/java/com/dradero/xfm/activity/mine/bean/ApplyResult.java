package com.dradero.xfm.activity.mine.bean;

import lombok.Data;

/**
 * Result of the real-name check: the verified name and ID card number.
 */
@Data
public class ApplyResult {

    private String name;
    private String cardNo;
}
