/*
 * Binds the payment screen's amount text, the two selection icons and the submit button into an
 * OrderPayActivity. It also routes clicks on the submit button and both payment rows to the
 * activity's onClickEvent. Each lookup is required, so a layout missing any of these ids throws
 * IllegalStateException at binding time. unbind, allowed once, clears the fields and the three
 * listeners.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * The two row views have no activity field, so these references are the only way unbind can
   * reach them to remove their listeners.
   */
  private View payOrderSubmitView;

  private View wxpayRowView;

  private View alipayRowView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.activity_pay_order_total, "field 'txtPrice'", TextView.class);
    target.wx_pay = Utils.findRequiredViewAsType(source, R.id.activity_pay_order_wxpay_select, "field 'wx_pay'", ImageView.class);
    target.ali_pay = Utils.findRequiredViewAsType(source, R.id.activity_pay_order_alipay_select, "field 'ali_pay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_pay_order_submit, "field 'pay_submit' and method 'onClickEvent'");
    target.pay_submit = Utils.castView(view, R.id.activity_pay_order_submit, "field 'pay_submit'", Button.class);
    payOrderSubmitView = view;
    // Debouncing drops a click that lands before the main thread has handled the previous one. A
    // double tap on submit therefore builds one payment request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pay_order_rl_wxpay, "method 'onClickEvent'");
    wxpayRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pay_order_rl_alipay, "method 'onClickEvent'");
    alipayRowView = view;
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
    OrderPayActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.wx_pay = null;
    target.ali_pay = null;
    target.pay_submit = null;

    // Removing the listeners releases the activity that each of them captures.
    payOrderSubmitView.setOnClickListener(null);
    payOrderSubmitView = null;
    wxpayRowView.setOnClickListener(null);
    wxpayRowView = null;
    alipayRowView.setOnClickListener(null);
    alipayRowView = null;
  }
}
