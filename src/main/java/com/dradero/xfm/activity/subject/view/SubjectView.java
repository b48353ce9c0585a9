/*
 * View contract for the subject screen: base callbacks plus the layout manager the scroll monitor
 * watches.
 */
package com.dradero.xfm.activity.subject.view;

import android.support.v7.widget.LinearLayoutManager;

import com.dradero.xfm.base.IBaseModelCallBack;

public interface SubjectView extends IBaseModelCallBack {
    LinearLayoutManager getLinearLayoutManager();
}
