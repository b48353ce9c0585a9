/*
 * Looks up each view of an OfflineListHolder row by id, stores it in the holder's matching field,
 * and clears the fields again on unbind. ButterKnife.bind runs this constructor for the holder.
 * unbind nulls the same nine fields and may be called only once.
 */
package com.dradero.xfm.activity.offline.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class OfflineListHolder_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as already cleared.
     */
    private OfflineListHolder target;

    @UiThread
    public OfflineListHolder_ViewBinding(OfflineListHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view is not of the given class, so a layout change that breaks a field
        // fails here at bind time.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_offline_order_list, "field 'item'", RelativeLayout.class);
        target.store = Utils.findRequiredViewAsType(source, R.id.item_offline_order_store, "field 'store'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.item_offline_order_status, "field 'status'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.item_offline_order_img, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_offline_order_name, "field 'name'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.item_offline_order_number, "field 'number'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.item_offline_order_money, "field 'money'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.item_offline_order_cancel, "field 'cancel'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.item_offline_order_submit, "field 'submit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OfflineListHolder target = this.target;
        // A second unbind fails fast instead of clearing a holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.store = null;
        target.status = null;
        target.icon = null;
        target.name = null;
        target.number = null;
        target.money = null;
        target.cancel = null;
        target.submit = null;
    }
}
