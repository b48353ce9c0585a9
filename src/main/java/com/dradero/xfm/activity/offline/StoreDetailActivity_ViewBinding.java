/*
 * Connects StoreDetailActivity's annotated view fields and its click handler to the views in its
 * layout. The constructor looks up every required view, fills the nine fields, and wires five
 * debouncing listeners that all forward to onClickEvent, which tells the views apart by id. It
 * keeps each clicked view in its own field so unbind can remove the listeners. unbind then clears
 * the target's fields and its own, and it may run only once.
 */
package com.dradero.xfm.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {

    private StoreDetailActivity target;
    private View phoneView;
    private View aptitudeLayoutView;
    private View codeLayoutView;
    private View submitView;
    private View addressLayoutView;

    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        // Binds against the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so a layout that
        // drops one of these ids fails here.
        target.store_name = Utils.findRequiredViewAsType(source, R.id.store_detail_name, "field 'store_name'", TextView.class);
        target.store_rating = Utils.findRequiredViewAsType(source, R.id.store_detail_rating, "field 'store_rating'", RatingBar.class);
        target.store_collect = Utils.findRequiredViewAsType(source, R.id.store_detail_collect, "field 'store_collect'", TextView.class);
        target.store_img = Utils.findRequiredViewAsType(source, R.id.store_detail_img, "field 'store_img'", ImageView.class);
        target.store_address = Utils.findRequiredViewAsType(source, R.id.store_detail_address_show, "field 'store_address'", TextView.class);
        target.store_loaction = Utils.findRequiredViewAsType(source, R.id.store_detail_address_location, "field 'store_loaction'", TextView.class);
        target.store_time = Utils.findRequiredViewAsType(source, R.id.store_detail_time_show, "field 'store_time'", TextView.class);
        // The phone view is both a field and a click target, so it is found once, then cast to
        // TextView for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.store_detail_phone, "field 'store_phone' and method 'onClickEvent'");
        target.store_phone = Utils.castView(view, R.id.store_detail_phone, "field 'store_phone'", TextView.class);
        phoneView = view;
        // The listener extends the debouncing base and forwards to onClickEvent, which returns
        // early until the store has loaded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.mGallery = Utils.findRequiredViewAsType(source, R.id.store_detail_gallery, "field 'mGallery'", LinearLayout.class);
        // The aptitude, code, submit and address views are only click targets, so they are kept as
        // plain View references with no cast.
        view = Utils.findRequiredView(source, R.id.stroe_detail_aptitude_layout, "method 'onClickEvent'");
        aptitudeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.store_detail_code_layout, "method 'onClickEvent'");
        codeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.store_detail_submit, "method 'onClickEvent'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.store_detail_address_layout, "method 'onClickEvent'");
        addressLayoutView = view;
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
        StoreDetailActivity target = this.target;
        // Fails on a second call, since the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the binding's hold on the views; any use of them after unbind
        // meets null.
        target.store_name = null;
        target.store_rating = null;
        target.store_collect = null;
        target.store_img = null;
        target.store_address = null;
        target.store_loaction = null;
        target.store_time = null;
        target.store_phone = null;
        target.mGallery = null;

        // Removing each listener breaks the path from the views back to the activity.
        phoneView.setOnClickListener(null);
        phoneView = null;
        aptitudeLayoutView.setOnClickListener(null);
        aptitudeLayoutView = null;
        codeLayoutView.setOnClickListener(null);
        codeLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
    }
}
