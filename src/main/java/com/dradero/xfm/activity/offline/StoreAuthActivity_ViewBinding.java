/*
 * Assigns StoreAuthActivity's auth_img from its window, throwing if the id is missing or the view
 * is not an ImageView, and clears the field on unbind.
 */
package com.dradero.xfm.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class StoreAuthActivity_ViewBinding implements Unbinder {
  private StoreAuthActivity target;

  @UiThread
  public StoreAuthActivity_ViewBinding(StoreAuthActivity target) {
    // The decor view is the search root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAuthActivity_ViewBinding(StoreAuthActivity target, View source) {
    this.target = target;

    target.auth_img = Utils.findRequiredViewAsType(source, R.id.store_auth_img, "field 'auth_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAuthActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auth_img = null;
  }
}
