/*
 * Lombok @Data record for one friends row. XfmFriendsAdapter uses FriendsListHolder only when
 * itemViewType is 0x10.
 */
package com.dradero.xfm.activity.mine.bean;

import lombok.Data;

@Data
public class FriendsBean {

    private int itemViewType;
    private int isAuth;
    private String phone;
    private String realName;
    private String username;
    private String storeId;
    private String storeName;
    private String facadePic;

}
