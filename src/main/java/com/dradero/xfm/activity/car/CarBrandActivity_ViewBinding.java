/*
 * Wires CarBrandActivity's brand list, letter bar and letter overlay fields to views found by id,
 * each required to exist with the stated type, and sets them back to null on unbind.
 */
package com.dradero.xfm.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.view.QuicLocationBar;

public class CarBrandActivity_ViewBinding implements Unbinder {
  private CarBrandActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target, View source) {
    // target is stored before the lookups so unbind can later clear the same activity's fields.
    this.target = target;

    // The quoted field names only serve the failure message raised when a view is missing or of
    // another type.
    target.mCarLit = Utils.findRequiredViewAsType(source, R.id.xfm_car_list, "field 'mCarLit'", ListView.class);
    target.mQuicLocationBar = Utils.findRequiredViewAsType(source, R.id.xfm_car_bar, "field 'mQuicLocationBar'", QuicLocationBar.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.xfm_car_dialog, "field 'overlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views once unbound.
    target.mCarLit = null;
    target.mQuicLocationBar = null;
    target.overlay = null;
  }
}
