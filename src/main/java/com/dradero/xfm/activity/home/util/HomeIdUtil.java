/*
 * Maps a home floor number to the floor id, returned as a string; numbers 1 to 9 give ids 2 to 10,
 * and anything else gives "0".
 */
package com.dradero.xfm.activity.home.util;

import android.text.TextUtils;

public class HomeIdUtil {

    /**
     * 获取首页楼层id
     * @param index 首页楼层数
     */
    public static String getHomeItemId(int index){
        // Stays 0 when index matches no case, so 0, negative numbers and values above 9 all return
        // "0".
        int itemId = 0;
        switch (index){
            case 1:
                // Both operands are the same literal, so the comparison is always true and each
                // case yields its first value; for example, index 7 gives 8.
                itemId = TextUtils.equals("release", "release") ? 2 :  2;
                break;
            case 2:
                itemId = TextUtils.equals("release", "release") ? 3 :  4;
                break;
            case 3:
                itemId = TextUtils.equals("release", "release") ? 4 :  5;
                break;
            case 4:
                itemId = TextUtils.equals("release", "release") ? 5 :  6;
                break;
            case 5:
                itemId = TextUtils.equals("release", "release") ? 6 :  7;
                break;
            case 6:
                itemId = TextUtils.equals("release", "release") ? 7 :  8;
                break;
            case 7:
                itemId = TextUtils.equals("release", "release") ? 8 :  10;
                break;
            case 8:
                itemId = TextUtils.equals("release", "release") ? 9 :  11;
                break;
            case 9:
                itemId = TextUtils.equals("release", "release") ? 10 : 36;
                break;
        }
        return itemId + "";
    }
}
