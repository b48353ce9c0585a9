/*
 * Wires the five views of ChannelClassifyHolder from an inflated row and later clears them.
 * ButterKnife.bind in the holder's constructor creates it with the holder and its item view, and
 * unbind releases the references.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.MyGridView;

public class ChannelClassifyHolder_ViewBinding implements Unbinder {
    private ChannelClassifyHolder target;

    @UiThread
    public ChannelClassifyHolder_ViewBinding(ChannelClassifyHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent or the view
        // has another type, so the layout must supply all five ids with matching classes.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_channel_classify, "field 'item'", RelativeLayout.class);
        target.search_layout = Utils.findRequiredViewAsType(source, R.id.xfm_search_item_layout, "field 'search_layout'", RelativeLayout.class);
        target.item_layout = Utils.findRequiredViewAsType(source, R.id.xfm_car_channel_layout, "field 'item_layout'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_channel_img, "field 'img'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.item_channel_grid, "field 'gridView'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelClassifyHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.search_layout = null;
        target.item_layout = null;
        target.img = null;
        target.gridView = null;
    }
}
