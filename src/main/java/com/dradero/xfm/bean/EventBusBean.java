package com.dradero.xfm.bean;

import lombok.Data;

/**
 * EventBus message: what tells the subscribers apart (10002 reload lists, 10003 car chosen, 6666
 * version is the latest), msg is optional.
 */
@Data
public class EventBusBean {
    private int what;
    private String msg;

    public EventBusBean(int what) {
        this.what = what;
    }

    public EventBusBean(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }
}
