/*
 * Fills CarStoreHolder's four annotated view fields by looking up their ids in the inflated row,
 * and sets them back to null on unbind. The constructor runs once per holder from
 * ButterKnife.bind, and unbind may be called only once afterwards.
 */
package com.dradero.xfm.activity.car.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class CarStoreHolder_ViewBinding implements Unbinder {
  private CarStoreHolder target;

  @UiThread
  public CarStoreHolder_ViewBinding(CarStoreHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another
    // class, naming the field in the message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_car_store, "field 'item'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_car_store_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_car_store_name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_car_store_address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStoreHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above.
    this.target = null;

    target.item = null;
    target.icon = null;
    target.name = null;
    target.address = null;
  }
}
