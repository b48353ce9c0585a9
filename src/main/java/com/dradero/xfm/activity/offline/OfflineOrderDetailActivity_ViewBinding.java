/*
 * Wires OfflineOrderDetailActivity's fields to views in its layout with ButterKnife's lookup
 * helpers, and sends clicks on five views to the activity's onClickEvent. Constructing the binding
 * looks up every view at once, so the activity's content view must already be set. unbind reverses
 * this: it nulls the activity's view fields and removes each listener. The binding keeps the
 * clicked views in its own fields because three of them have no activity field, yet unbind still
 * needs them to remove their listeners.
 */
package com.dradero.xfm.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class OfflineOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private OfflineOrderDetailActivity target;

  /**
   * These views carry click listeners and are kept so unbind can remove them; back, store layout
   * and copy have no field in the activity, so these are their only references.
   */
  private View cancelView;
  private View submitView;
  private View backView;
  private View storeLayoutView;
  private View copyView;

  @UiThread
  public OfflineOrderDetailActivity_ViewBinding(OfflineOrderDetailActivity target) {
    // Searches from the decor view, so an id anywhere in the activity's window can match.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Each required lookup
   * throws if the id is missing from source or the view has the wrong type, and the quoted text
   * names the field in that error.
   */
  @UiThread
  public OfflineOrderDetailActivity_ViewBinding(final OfflineOrderDetailActivity target,
      View source) {
    this.target = target;

    target.status_img = Utils.findRequiredViewAsType(source, R.id.xfm_order_detail_status_icon, "field 'status_img'", ImageView.class);
    target.status_name = Utils.findRequiredViewAsType(source, R.id.xfm_order_detail_status_name, "field 'status_name'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_store_name, "field 'store_name'", TextView.class);
    target.goods_img = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_goods_img, "field 'goods_img'", ImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_goods_name, "field 'goods_name'", TextView.class);
    target.goods_quantity = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_goods_quantity, "field 'goods_quantity'", TextView.class);
    target.goods_money = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_goods_money, "field 'goods_money'", TextView.class);
    target.code_layout = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_code_layout, "field 'code_layout'", RelativeLayout.class);
    target.code_number = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_code_number, "field 'code_number'", TextView.class);
    target.code_time = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_code_time, "field 'code_time'", TextView.class);
    target.code_img = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_code_img, "field 'code_img'", ImageView.class);
    target.code_status = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_code_status, "field 'code_status'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_number, "field 'tv_number'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_create_time, "field 'create_time'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_pay_time, "field 'pay_time'", TextView.class);
    target.pay_layout = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_pay_time_layout, "field 'pay_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.offline_order_detail_bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // Cancel and submit are both fields and click targets. The view is found once as a plain View
    // and cast for the field, and that same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.offline_order_detail_cancel, "field 'btn_cancel' and method 'onClickEvent'");
    target.btn_cancel = Utils.castView(view, R.id.offline_order_detail_cancel, "field 'btn_cancel'", TextView.class);
    cancelView = view;
    // A DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls onClickEvent once. The clicked view p0 is passed on so
    // the activity can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_order_detail_submit, "field 'btn_submit' and method 'onClickEvent'");
    target.btn_submit = Utils.castView(view, R.id.offline_order_detail_submit, "field 'btn_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // From here the views are click-only, so no activity field is assigned and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.xfm_order_detail_back, "method 'onClickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_order_detail_store_layout, "method 'onClickEvent'");
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_order_detail_copy, "method 'onClickEvent'");
    copyView = view;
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
    // target is copied and then nulled before anything else, so a second unbind throws instead of
    // running on a cleared binding.
    OfflineOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_img = null;
    target.status_name = null;
    target.store_name = null;
    target.goods_img = null;
    target.goods_name = null;
    target.goods_quantity = null;
    target.goods_money = null;
    target.code_layout = null;
    target.code_number = null;
    target.code_time = null;
    target.code_img = null;
    target.code_status = null;
    target.tv_number = null;
    target.create_time = null;
    target.pay_time = null;
    target.pay_layout = null;
    target.bottom_layout = null;
    target.btn_cancel = null;
    target.btn_submit = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity; the view references are then dropped too.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
