/*
 * Binds and releases the six view fields of HomeGoodsListHolder: the constructor finds each id in
 * the inflated card and writes it straight into the holder's protected field, and unbind nulls
 * them.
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

public class HomeGoodsListHolder_ViewBinding implements Unbinder {
  private HomeGoodsListHolder target;

  @UiThread
  public HomeGoodsListHolder_ViewBinding(HomeGoodsListHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field text passed
    // here.
    target.item = Utils.findRequiredViewAsType(source,
        R.id.item_home_list_item, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source,
        R.id.item_home_list_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source,
        R.id.item_home_list_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source,
        R.id.item_home_list_price, "field 'price'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source,
        R.id.item_home_list_price2, "field 'price2'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source,
        R.id.item_home_list_number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the holder no longer holds the row
    // views.
    target.item = null;
    target.img = null;
    target.title = null;
    target.price = null;
    target.price2 = null;
    target.number = null;
  }
}
