/*
 * Looks up the twelve views of StoreInfoHolder in an inflated store header and later clears them.
 * ButterKnife.bind in the holder's constructor creates it with the holder and its item view, and
 * unbind releases every field it set.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.MyGridView;

public class StoreInfoHolder_ViewBinding implements Unbinder {
    private StoreInfoHolder target;

    @UiThread
    public StoreInfoHolder_ViewBinding(StoreInfoHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class throws, with the quoted field description in the
        // message. The item_store_info layout must therefore keep all twelve ids with matching
        // types.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_store_info, "field 'item'", RelativeLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.store_info_icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.store_info_name, "field 'name'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.store_info_address, "field 'address'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.store_info_location, "field 'location'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.store_info_time, "field 'time'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.store_info_label_layout, "field 'layout'", LinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.item_store_info_grid, "field 'gridView'", MyGridView.class);

        // These are the four action areas whose click listeners StoreInfoHolder.set replaces on
        // every bind.
        target.map_layout = Utils.findRequiredViewAsType(source, R.id.store_info_map_layout, "field 'map_layout'", LinearLayout.class);
        target.call_layout = Utils.findRequiredViewAsType(source, R.id.store_info_call_layout, "field 'call_layout'", LinearLayout.class);
        target.code_layout = Utils.findRequiredViewAsType(source, R.id.item_store_info_code_layout, "field 'code_layout'", LinearLayout.class);
        target.order_layout = Utils.findRequiredViewAsType(source, R.id.item_store_info_order_layout, "field 'order_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreInfoHolder target = this.target;
        // Calling unbind twice throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.icon = null;
        target.name = null;
        target.address = null;
        target.location = null;
        target.time = null;
        target.layout = null;
        target.gridView = null;
        target.map_layout = null;
        target.call_layout = null;
        target.code_layout = null;
        target.order_layout = null;
    }
}
