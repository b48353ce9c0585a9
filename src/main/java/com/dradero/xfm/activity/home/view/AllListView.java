/*
 * Base model callback that also hands out a LinearLayoutManager on request.
 */
package com.dradero.xfm.activity.home.view;

import android.support.v7.widget.LinearLayoutManager;

import com.dradero.xfm.base.IBaseModelCallBack;

public interface AllListView extends IBaseModelCallBack{
    LinearLayoutManager getLinearLayoutManager();
}
