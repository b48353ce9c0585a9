/*
 * Callback contract that adds an accessor for the screen's LinearLayoutManager to the base model
 * callback.
 */
package com.dradero.xfm.activity.mine.view;

import android.support.v7.widget.LinearLayoutManager;

import com.dradero.xfm.base.IBaseModelCallBack;

public interface FriendsView extends IBaseModelCallBack{

    LinearLayoutManager getLinearLayoutManager();
}
