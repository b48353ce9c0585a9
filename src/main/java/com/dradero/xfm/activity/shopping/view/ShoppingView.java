/*
 * Adds to the shared success and error callbacks the layout manager that the shopping presenter
 * hands to its scroll monitor.
 */
package com.dradero.xfm.activity.shopping.view;

import android.support.v7.widget.LinearLayoutManager;

import com.dradero.xfm.base.IBaseModelCallBack;

public interface ShoppingView extends IBaseModelCallBack {
    public LinearLayoutManager getLinearLayoutManager();
}
