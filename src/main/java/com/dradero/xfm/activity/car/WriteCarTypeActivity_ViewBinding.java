/*
 * Binds WriteCarTypeActivity's name field and wires the confirm button to its onClickEvent, then
 * undoes both in unbind. The confirm button is kept in a field so that unbind can remove its
 * listener.
 */
package com.dradero.xfm.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class WriteCarTypeActivity_ViewBinding implements Unbinder {
  private WriteCarTypeActivity target;

  private View confirmView;

  @UiThread
  public WriteCarTypeActivity_ViewBinding(WriteCarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCarTypeActivity_ViewBinding(final WriteCarTypeActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'et_name'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.car_type_confirm, "method 'onClickEvent'");
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which guards against a double tap
    // posting the name twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCarTypeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
