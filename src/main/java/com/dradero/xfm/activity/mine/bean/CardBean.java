package com.dradero.xfm.activity.mine.bean;

import lombok.Data;

/**
 * Reply of the ID card upload. XfmAuthActivity parses it but reads nothing from it.
 */
@Data
public class CardBean {

}
