/*
 * Connects a GoodsBuyActivity to the views of its layout. The two-argument constructor looks up
 * each required view under a root view, casts it and stores it in the activity's fields. It also
 * gives five views a debounced click listener that forwards to target.onClickEvent. Those five
 * views are kept in fields of their own so that unbind can detach their listeners. unbind clears
 * everything and may run only once; a second call throws.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.MyListView;

public class GoodsBuyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null means the bindings are already cleared, and unbind checks that to
   * reject a second call.
   */
  private GoodsBuyActivity target;

  /**
   * Each of the five view fields keeps one clickable view so unbind can remove its listener; views
   * bound only to activity fields need no copy here.
   */
  private View view2131296381;

  private View view2131296416;

  private View view2131296408;

  private View view2131296406;

  private View view2131296385;

  @UiThread
  public GoodsBuyActivity_ViewBinding(GoodsBuyActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsBuyActivity_ViewBinding(final GoodsBuyActivity target, View source) {
    this.target = target;

    View view;
    target.txtAddrName = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_addr_name, "field 'txtAddrName'", TextView.class);
    target.txtAddrPhone = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_addr_phone, "field 'txtAddrPhone'", TextView.class);
    target.txtAddrDetail = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_addr_detail, "field 'txtAddrDetail'", TextView.class);
    target.txtAddrDefault = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_addr_default, "field 'txtAddrDefault'", TextView.class);
    target.txtAddAddr = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_add_addr, "field 'txtAddAddr'", TextView.class);
    // The view is looked up once, with a description naming both the field and the click method,
    // and castView then checks its type; the same instance is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.activity_confirm_order_address_rl, "field 'rlayoutAddress' and method 'onClickEvent'");
    target.rlayoutAddress = Utils.castView(view, R.id.activity_confirm_order_address_rl, "field 'rlayoutAddress'", RelativeLayout.class);
    view2131296381 = view;
    // The debounced listener blocks repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClickEvent once; all five listeners call the same method, which has to
    // tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_edit_msg, "field 'et_remark'", EditText.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_bottom, "field 'bottom_layout'", RelativeLayout.class);
    target.tv_ticket = Utils.findRequiredViewAsType(source, R.id.activity_goods_buy_ticket, "field 'tv_ticket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_goods_buy_ticket_layout, "field 'ticket_layout' and method 'onClickEvent'");
    target.ticket_layout = Utils.castView(view, R.id.activity_goods_buy_ticket_layout, "field 'ticket_layout'", LinearLayout.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_total, "field 'txtTotalPrice'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_goods_buy_list, "field 'listView'", MyListView.class);
    // line1 to line3 are plain View fields, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.activity_goods_buy_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.activity_goods_buy_line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.activity_goods_buy_line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.activity_goods_buy_car_type_layout, "field 'type_layout' and method 'onClickEvent'");
    target.type_layout = Utils.castView(view, R.id.activity_goods_buy_car_type_layout, "field 'type_layout'", LinearLayout.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_buy_car_store_layout, "field 'store_layout' and method 'onClickEvent'");
    target.store_layout = Utils.castView(view, R.id.activity_goods_buy_car_store_layout, "field 'store_layout'", LinearLayout.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.car_type = Utils.findRequiredViewAsType(source, R.id.activity_goods_buy_car_type, "field 'car_type'", TextView.class);
    // The submit button is bound only for its click and has no activity field, so unbind clears
    // its listener but has no target field to null for it.
    view = Utils.findRequiredView(source, R.id.activity_confirm_order_btn_submit, "method 'onClickEvent'");
    view2131296385 = view;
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
    GoodsBuyActivity target = this.target;
    // The first call cleared target, so a repeated unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once they are unbound.
    target.txtAddrName = null;
    target.txtAddrPhone = null;
    target.txtAddrDetail = null;
    target.txtAddrDefault = null;
    target.txtAddAddr = null;
    target.rlayoutAddress = null;
    target.et_remark = null;
    target.bottom_layout = null;
    target.tv_ticket = null;
    target.ticket_layout = null;
    target.txtTotalPrice = null;
    target.listView = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.type_layout = null;
    target.store_layout = null;
    target.car_type = null;

    // Each anonymous listener captured target, so removing the listeners breaks the link from
    // those views back to the activity.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
