/*
 * Car series record of one brand: an id and a name.
 */
package com.dradero.xfm.activity.car.bean;

import lombok.Data;

@Data
public class SeriesBean {

    private String id;
    /*** 车系名称 **/
    private String name;
}
