package com.dradero.xfm.activity.channel.bean;

import lombok.Data;

/**
 * One purchase note: key is the title, value the content.
 */
@Data
public class BuyNotes {

    private String key;
    private String value;
}
