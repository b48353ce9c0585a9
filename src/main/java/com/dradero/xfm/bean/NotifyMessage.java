package com.dradero.xfm.bean;

import lombok.Data;

/**
 * One line of the home ticker.
 */
@Data
public class NotifyMessage {
    private String title;
}
