/*
 * Binds the five view fields of MyOrderFragment by resource id and later clears them. The
 * constructor looks each view up in the inflated layout and fails when any one is missing or has
 * the wrong type. unbind nulls the same fields and may run only once.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class MyOrderFragment_ViewBinding implements Unbinder {

    private MyOrderFragment target;

    @UiThread
    public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
        this.target = target;
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source,
                R.id.my_order_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.my_order_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.my_order_no_data, "field 'viewNoData'");
        target.imgNoData = Utils
                .findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils
                .findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // With these fields nulled, the fragment's callbacks must null-check the views before they
        // touch them.
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.viewNoData = null;
        target.imgNoData = null;
        target.txtNoData = null;
    }
}
