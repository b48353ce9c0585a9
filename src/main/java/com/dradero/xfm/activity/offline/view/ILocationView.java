/*
 * Declares the callback that receives a located position as a LocationBean.
 */
package com.dradero.xfm.activity.offline.view;

import com.dradero.xfm.bean.LocationBean;

public interface ILocationView  {
    void onLocation(LocationBean locationBean);
}
