/*
 * Finds each of the nine row views in the inflated layout by id and stores it in the matching
 * field of ShopListHolder. unbind releases them again.
 */
package com.dradero.xfm.activity.shopping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class ShopListHolder_ViewBinding implements Unbinder {
  private ShopListHolder target;

  @UiThread
  public ShopListHolder_ViewBinding(ShopListHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_shopping_list, "field 'item'", RelativeLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.item_shopping_check, "field 'check'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_shopping_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_shopping_name, "field 'title'", TextView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.item_shopping_sub_title, "field 'sub_title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_shopping_price, "field 'price'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.item_shopping_minus, "field 'minus'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.item_shopping_number, "field 'number'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.item_shopping_plus, "field 'plus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: the target is cleared first, so a second call throws
    // IllegalStateException.
    ShopListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to its views.
    target.item = null;
    target.check = null;
    target.img = null;
    target.title = null;
    target.sub_title = null;
    target.price = null;
    target.minus = null;
    target.number = null;
    target.plus = null;
  }
}
