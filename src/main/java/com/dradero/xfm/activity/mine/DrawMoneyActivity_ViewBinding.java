/*
 * Connects DrawMoneyActivity's five annotated view fields to views found by ID under a root view,
 * and routes clicks on the "all" and "apply" buttons to the activity's onClickEvent through
 * debouncing listeners. The one-argument constructor uses the activity window's decor view as that
 * root. unbind reverses the work by clearing the fields and listeners.
 */
package com.dradero.xfm.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class DrawMoneyActivity_ViewBinding implements Unbinder {

    private DrawMoneyActivity target;

    private View allClickView;
    private View applyClickView;

    @UiThread
    public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // can be found by ID under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawMoneyActivity_ViewBinding(final DrawMoneyActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field name in its message if the ID is
        // missing or the view has the wrong type.
        target.tv_phone = Utils.findRequiredViewAsType(view, R.id.draw_money_phone, "field 'tv_phone'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.draw_money_name, "field 'tv_name'", TextView.class);
        target.et_money = Utils.findRequiredViewAsType(view, R.id.draw_money_amount, "field 'et_money'", EditText.class);
        target.tv_total = Utils.findRequiredViewAsType(view, R.id.draw_money_total, "field 'tv_total'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(view, R.id.activity_draw_money_logo, "field 'imgLogo'", ImageView.class);

        allClickView = Utils.findRequiredView(view, R.id.draw_money_all, "method 'onClickEvent'");
        // Butter Knife's DebouncingOnClickListener ignores repeat clicks that arrive before the
        // next frame, which helps keep a double tap from sending two apply requests.
        allClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });

        applyClickView =Utils.findRequiredView(view, R.id.draw_money_apply, "method 'onClickEvent'");
        applyClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DrawMoneyActivity target = this.target;
        // target is set to null by the first unbind, so a second call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_phone = null;
        target.tv_name = null;
        target.et_money = null;
        target.tv_total = null;
        target.imgLogo = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        allClickView.setOnClickListener(null);
        allClickView = null;
        applyClickView.setOnClickListener(null);
        applyClickView = null;
    }
}
