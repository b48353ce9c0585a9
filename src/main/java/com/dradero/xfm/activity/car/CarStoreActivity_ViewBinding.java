/*
 * Fills the five view fields that CarStoreActivity marks with BindView by looking each one up by
 * id under a source view, and sets them back to null in unbind. The one-argument constructor uses
 * the window's decor view as the source, so it works only once the content view is set.
 */
package com.dradero.xfm.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class CarStoreActivity_ViewBinding implements Unbinder {
  private CarStoreActivity target;

  @UiThread
  public CarStoreActivity_ViewBinding(CarStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarStoreActivity_ViewBinding(CarStoreActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, instead of
    // leaving a null field.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.car_store_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.car_store_recycler, "field 'recycler'", RecyclerView.class);
    // viewNoData is looked up without a cast because the field is a plain View.
    target.viewNoData = Utils.findRequiredView(source, R.id.car_store_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStoreActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.recycler = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
