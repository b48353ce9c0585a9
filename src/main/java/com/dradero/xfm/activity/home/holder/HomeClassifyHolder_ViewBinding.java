/*
 * Fills and clears the fourteen view fields of HomeClassifyHolder. The constructor finds each id
 * in the row's view and assigns it straight into the holder. unbind nulls them all, so the holder
 * drops its references to the row.
 */
package com.dradero.xfm.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class HomeClassifyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which marks the binding as released.
   */
  private HomeClassifyHolder target;

  @UiThread
  public HomeClassifyHolder_ViewBinding(HomeClassifyHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the given field text when the id is missing or the
    // view is not a LinearLayout, so a layout change shows up on first inflation rather than as a
    // later null.
    target.scan = Utils.findRequiredViewAsType(source,
        R.id.item_scan_classify_lay, "field 'scan'", LinearLayout.class);
    target.payee = Utils.findRequiredViewAsType(source,
        R.id.item_payee_classify_lay, "field 'payee'", LinearLayout.class);
    target.trans = Utils.findRequiredViewAsType(source,
        R.id.item_trans_classify_lay, "field 'trans'", LinearLayout.class);
    target.wallet = Utils.findRequiredViewAsType(source,
        R.id.item_wallet_classify_lay, "field 'wallet'", LinearLayout.class);
    target.mall = Utils.findRequiredViewAsType(source,
        R.id.item_mall_channel_lay, "field 'mall'", LinearLayout.class);
    target.cart = Utils.findRequiredViewAsType(source,
        R.id.item_cart_channel_lay, "field 'cart'", LinearLayout.class);
    // Adding or removing a tile field needs a matching lookup here and a matching reset in unbind;
    // both lists keep the same order.
    target.lay1 = Utils.findRequiredViewAsType(source,
        R.id.item_element_channel_lay1, "field 'lay1'", LinearLayout.class);
    target.lay2 = Utils.findRequiredViewAsType(source,
        R.id.item_element_channel_lay2, "field 'lay2'", LinearLayout.class);
    target.lay3 = Utils.findRequiredViewAsType(source,
        R.id.item_element_channel_lay3, "field 'lay3'", LinearLayout.class);
    target.lay4 = Utils.findRequiredViewAsType(source,
        R.id.item_element_channel_lay4, "field 'lay4'", LinearLayout.class);
    target.lay5 = Utils.findRequiredViewAsType(source,
        R.id.item_element_channel_lay5, "field 'lay5'", LinearLayout.class);
    target.lay6 = Utils.findRequiredViewAsType(source,
        R.id.item_element_channel_lay6, "field 'lay6'", LinearLayout.class);
    target.lay7 = Utils.findRequiredViewAsType(source,
        R.id.item_element_channel_lay7, "field 'lay7'", LinearLayout.class);
    target.lay8 = Utils.findRequiredViewAsType(source,
        R.id.item_element_channel_lay8, "field 'lay8'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated call fails at the check above instead of
    // nulling again.
    this.target = null;

    target.scan = null;
    target.payee = null;
    target.trans = null;
    target.wallet = null;
    target.mall = null;
    target.cart = null;
    target.lay1 = null;
    target.lay2 = null;
    target.lay3 = null;
    target.lay4 = null;
    target.lay5 = null;
    target.lay6 = null;
    target.lay7 = null;
    target.lay8 = null;
  }
}
