/*
 * Car brand with an index letter that the brand list groups and jumps by.
 */
package com.dradero.xfm.activity.car.bean;

import lombok.Data;

@Data
public class CarBrand {

    private String id;
    /*** 品牌名称 **/
    private String name;
    /*** 品牌图标 **/
    private String logo;
    /*** 索引首字母 (A-Z) **/
    private String firstLetter;
}
