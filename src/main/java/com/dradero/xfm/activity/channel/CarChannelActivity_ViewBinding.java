/*
 * Connects CarChannelActivity's annotated fields to views in its layout and sends clicks on the
 * back button to onClickEvent. The one-argument constructor searches the activity's whole window,
 * while the two-argument form searches a given root. unbind clears the fields and the click
 * listener so they no longer point at the views, and it may be called only once.
 */
package com.dradero.xfm.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class CarChannelActivity_ViewBinding implements Unbinder {
    private CarChannelActivity target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    private View titleBackView;

    @UiThread
    public CarChannelActivity_ViewBinding(CarChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarChannelActivity_ViewBinding(final CarChannelActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field's name in the message if the id is missing or the view
        // has a different type.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.xfm_channel_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xfm_channel_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.xfm_channel_no_data, "field 'viewNoData'");
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.xfm_title_show, "field 'tv_title'", TextView.class);
        target.title_img = Utils.findRequiredViewAsType(source, R.id.xfm_car_title_bg, "field 'title_img'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.xfm_title_back, "method 'onClickEvent'");
        titleBackView = view;
        // This listener ignores further clicks after one is handled, until it re-enables itself on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarChannelActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.viewNoData = null;
        target.imgNoData = null;
        target.txtNoData = null;
        target.tv_title = null;
        target.title_img = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
