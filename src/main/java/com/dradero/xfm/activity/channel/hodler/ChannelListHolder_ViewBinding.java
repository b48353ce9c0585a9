/*
 * Connects the fifteen views of ChannelListHolder to an inflated store row and releases them
 * later. ButterKnife.bind in the holder's constructor builds it with the holder and its item view.
 * The constructor fills the store fields, then the first and second product panels, and unbind
 * nulls the same fields in the same groups.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class ChannelListHolder_ViewBinding implements Unbinder {
    private ChannelListHolder target;

    /**
     * Marked to run on the main thread; views are looked up under source, which is the holder's
     * item view.
     */
    @UiThread
    public ChannelListHolder_ViewBinding(ChannelListHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the quoted description, when the id is missing
        // or the view is not of the requested class. A layout change that drops or retypes a view
        // therefore fails at bind time rather than later.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_channel_list, "field 'item'", RelativeLayout.class);
        target.store_icon = Utils.findRequiredViewAsType(source, R.id.item_channel_icon, "field 'store_icon'", ImageView.class);
        target.store_name = Utils.findRequiredViewAsType(source, R.id.item_channel_name, "field 'store_name'", TextView.class);
        target.store_rating = Utils.findRequiredViewAsType(source, R.id.item_channel_rating, "field 'store_rating'", RatingBar.class);
        target.store_show = Utils.findRequiredViewAsType(source, R.id.item_channel_show, "field 'store_show'", TextView.class);
        target.store_major = Utils.findRequiredViewAsType(source, R.id.item_channel_major, "field 'store_major'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.item_channel_location, "field 'location'", TextView.class);

        // First product panel: its container, current price, original price and name.
        target.one_layout = Utils.findRequiredViewAsType(source, R.id.item_channel_goods_layout1, "field 'one_layout'", LinearLayout.class);
        target.one_price1 = Utils.findRequiredViewAsType(source, R.id.item_channel_one_price1, "field 'one_price1'", TextView.class);
        target.one_price2 = Utils.findRequiredViewAsType(source, R.id.item_channel_one_price2, "field 'one_price2'", TextView.class);
        target.one_name = Utils.findRequiredViewAsType(source, R.id.item_channel_one_name, "field 'one_name'", TextView.class);

        // Second product panel, with the same four views.
        target.two_layout = Utils.findRequiredViewAsType(source, R.id.item_channel_goods_layout2, "field 'two_layout'", LinearLayout.class);
        target.two_price1 = Utils.findRequiredViewAsType(source, R.id.item_channel_two_price1, "field 'two_price1'", TextView.class);
        target.two_price2 = Utils.findRequiredViewAsType(source, R.id.item_channel_two_price2, "field 'two_price2'", TextView.class);
        target.two_name = Utils.findRequiredViewAsType(source, R.id.item_channel_two_name, "field 'two_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelListHolder target = this.target;
        // Clearing target first makes a second unbind throw rather than null the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.store_icon = null;
        target.store_name = null;
        target.store_rating = null;
        target.store_show = null;
        target.store_major = null;
        target.location = null;

        target.one_layout = null;
        target.one_price1 = null;
        target.one_price2 = null;
        target.one_name = null;
        target.two_layout = null;
        target.two_price1 = null;
        target.two_price2 = null;
        target.two_name = null;
    }
}
