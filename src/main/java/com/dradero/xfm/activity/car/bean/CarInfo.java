/*
 * Car model record holding only an id and full name.
 */
package com.dradero.xfm.activity.car.bean;

import lombok.Data;

@Data
public class CarInfo {

    private String id;
    /*** 车型全称 **/
    private String fullName;
}
