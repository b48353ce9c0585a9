package com.dradero.xfm.activity.address.bean;

/**
 * EventBus message for the address list. -1 and -2 ask for a reload; a value of 0 or more is the
 * row to make the default address.
 */
public class AddressEvenBean {

    public int type;

    public AddressEvenBean(int type) {
        this.type = type;
    }
}
