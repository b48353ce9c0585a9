/*
 * Declares the offline screen's view contract, which adds a LinearLayoutManager getter to the base
 * model callback.
 */
package com.dradero.xfm.activity.offline.view;

import android.support.v7.widget.LinearLayoutManager;

import com.dradero.xfm.base.IBaseModelCallBack;

public interface OfflineView extends IBaseModelCallBack{
    LinearLayoutManager getLinearLayoutManager();
}
