/*
 * Connects StoreOrderConfirmActivity's annotated view fields and its click handler to the views in
 * its layout through ButterKnife. The constructor looks up each required view in the given root
 * and assigns it to the activity's field. It then wraps the submit, minus and plus buttons in
 * debouncing listeners that all call onClickEvent, which tells them apart by view id. unbind
 * reverses this once, clearing the fields and listeners and throwing if called again.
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

public class StoreOrderConfirmActivity_ViewBinding implements Unbinder {
  private StoreOrderConfirmActivity target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View submitView;
  private View subView;
  private View plusView;

  @UiThread
  public StoreOrderConfirmActivity_ViewBinding(StoreOrderConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderConfirmActivity_ViewBinding(final StoreOrderConfirmActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.order_icon = Utils.findRequiredViewAsType(source, R.id.store_order_confirm_icon, "field 'order_icon'", ImageView.class);
    target.order_title = Utils.findRequiredViewAsType(source, R.id.store_order_confirm_title, "field 'order_title'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.store_order_confirm_price, "field 'order_price'", TextView.class);
    target.txtBuyNumber = Utils.findRequiredViewAsType(source, R.id.view_num_add_or_sub_number, "field 'txtBuyNumber'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.store_order_confirm_total_price, "field 'total_price'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.store_order_confirm_phone, "field 'phone'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.store_order_confirm_pay_price, "field 'pay_price'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.store_order_confirm_submit, "method 'onClickEvent'");
    submitView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_num_add_or_sub_btn_sub, "method 'onClickEvent'");
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_num_add_or_sub_btn_plus, "method 'onClickEvent'");
    plusView = view;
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
    StoreOrderConfirmActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_icon = null;
    target.order_title = null;
    target.order_price = null;
    target.txtBuyNumber = null;
    target.total_price = null;
    target.phone = null;
    target.pay_price = null;

    // Removing the listeners drops their reference to the activity, so these views no longer keep
    // it reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    subView.setOnClickListener(null);
    subView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
