/*
 * Connects the seven view fields of XfmOfflineHolder to the views of an inflated row by id and
 * releases them on unbind. ButterKnife.bind runs this constructor for the holder. unbind may run
 * only once, after which every field is null.
 */
package com.dradero.xfm.activity.offline.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class XfmOfflineHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private XfmOfflineHolder target;

    @UiThread
    public XfmOfflineHolder_ViewBinding(XfmOfflineHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // or the view has another type, so layout and field types must stay in step.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_offline_list, "field 'item'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.item_offline_location_layout, "field 'layout'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_offline_img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_offline_name, "field 'title'", TextView.class);
        target.rating = Utils.findRequiredViewAsType(source, R.id.item_offline_rating, "field 'rating'", RatingBar.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.item_offline_remark, "field 'remark'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.item_offline_location, "field 'location'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        XfmOfflineHolder target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.layout = null;
        target.img = null;
        target.title = null;
        target.rating = null;
        target.remark = null;
        target.location = null;
    }
}
