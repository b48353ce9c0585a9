/*
 * Lists the view contract for a collect screen: the base model callbacks, plus access to the
 * LinearLayoutManager that lays out its list.
 */
package com.dradero.xfm.activity.collect.view;

import android.support.v7.widget.LinearLayoutManager;

import com.dradero.xfm.base.IBaseModelCallBack;

public interface CollectView extends IBaseModelCallBack {
    LinearLayoutManager getLinearLayoutManager();
}
