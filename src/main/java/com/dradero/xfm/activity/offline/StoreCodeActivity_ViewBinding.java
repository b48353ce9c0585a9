/*
 * Connects StoreCodeActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, assigns the two fields, and attaches debouncing click
 * listeners that forward the back and save views to onClickEvent. It keeps those two views so
 * unbind can detach their listeners and release all references.
 */
package com.dradero.xfm.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class StoreCodeActivity_ViewBinding implements Unbinder {

    private StoreCodeActivity target;
    private View backView;
    private View saveView;

    @UiThread
    public StoreCodeActivity_ViewBinding(StoreCodeActivity target) {
        // Uses the activity's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreCodeActivity_ViewBinding(StoreCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change breaks binding at once rather than later.
        target.code_name = Utils.findRequiredViewAsType(source, R.id.store_code_name, "field 'code_name'", TextView.class);
        target.code_img = Utils.findRequiredViewAsType(source, R.id.store_code_img, "field 'code_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.xfm_code_back, "method 'onClickEvent'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.store_code_save, "method 'onClickEvent'");
        saveView = view;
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
        StoreCodeActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.code_name = null;
        target.code_img = null;

        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
