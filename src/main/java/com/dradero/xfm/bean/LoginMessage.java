package com.dradero.xfm.bean;

import lombok.Data;

/**
 * EventBus message to the tab host: (true, "HOME-FRAGMENT-TYPE-MINE") shows the Mine tab,
 * (false, "首页") the Home tab, (false, "OTHER") follows a logout.
 */
@Data
public class LoginMessage {
    private boolean login;
    private String type;

    public LoginMessage(boolean login, String type) {
        this.login = login;
        this.type = type;
    }
}
