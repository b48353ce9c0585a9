/*
 * Binds PublishCricleActivity's title field and image grid to their views and clears them again on
 * unbind.
 */
package com.dradero.xfm.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.MyGridView;

public class PublishCricleActivity_ViewBinding implements Unbinder {
  private PublishCricleActivity target;

  @UiThread
  public PublishCricleActivity_ViewBinding(PublishCricleActivity target) {
    // With no root given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCricleActivity_ViewBinding(PublishCricleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.xfm_publish_circle_title, "field 'et_title'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.xfm_publish_circle_grid, "field 'mGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCricleActivity target = this.target;
    // A second unbind throws rather than clearing twice. No click listeners are bound here, so
    // only the two fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.mGridView = null;
  }
}
