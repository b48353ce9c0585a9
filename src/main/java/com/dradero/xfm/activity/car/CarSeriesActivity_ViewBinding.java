/*
 * Binds CarSeriesActivity's listView to the view with id xfm_series_list and clears it again in
 * unbind.
 */
package com.dradero.xfm.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class CarSeriesActivity_ViewBinding implements Unbinder {
  private CarSeriesActivity target;

  @UiThread
  public CarSeriesActivity_ViewBinding(CarSeriesActivity target) {
    // Uses the window's decor view as the root for lookups, so it needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSeriesActivity_ViewBinding(CarSeriesActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.xfm_series_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesActivity target = this.target;
    // Calling unbind a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
