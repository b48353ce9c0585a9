package com.dradero.xfm.activity.mine.bean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Member profile from member/detail, cached by BApplication.
 */
@Data
public class UserInfo implements Serializable {

    private String memberId;
    private String nickname;
    private String icon;
    private String phone;
    private String realName;
    private String cardNo;
    /**
     * 1 = VIP
     */
    private int isVip;
    /**
     * 1 = real name verified
     */
    private int isAuth;
    /**
     * 1 = partner
     */
    private int isPartner;
    /**
     * Shown as text, so kept as String.
     */
    private String teamCount;
    private String favoritesCount;
    private String inviteCode;
    /**
     * QR code content of the invitation.
     */
    private String inviteCodeUrl;
    private Date vipStartTime;
    private Date vipEndTime;
    private Date partnerEndTime;
}
