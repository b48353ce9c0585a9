/*
 * Assigns and clears the view fields of OrderListHolder for ButterKnife. The constructor looks up
 * each view by id inside the row view and casts it to the field's type. unbind nulls those fields
 * so the holder no longer refers to its views, and it can succeed only once per binding.
 */
package com.dradero.xfm.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class OrderListHolder_ViewBinding implements Unbinder {
  private OrderListHolder target;

  @UiThread
  public OrderListHolder_ViewBinding(OrderListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted field name is used in that error.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_order_list, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_order_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_order_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_order_price, "field 'price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.item_order_status, "field 'tv_status'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.item_order_sub_title, "field 'subTitle'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.item_order_total, "field 'total'", TextView.class);
    target.btn_lay = Utils.findRequiredViewAsType(source, R.id.item_order_btn_layout, "field 'btn_lay'", RelativeLayout.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.item_order_cancel, "field 'btn_cancel'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.item_order_submit, "field 'btn_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListHolder target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding also drops its own reference to the holder.
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.price = null;
    target.tv_status = null;
    target.subTitle = null;
    target.total = null;
    target.btn_lay = null;
    target.btn_cancel = null;
    target.btn_submit = null;
  }
}
