/*
 * Links a CapitalInfoHolder's four view fields to views found by id under the given root view, and
 * unbind clears them again.
 */
package com.dradero.xfm.activity.mine.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class CapitalInfoHolder_ViewBinding implements Unbinder {
  private CapitalInfoHolder target;

  @UiThread
  public CapitalInfoHolder_ViewBinding(CapitalInfoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, naming
    // the field in the message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_capital_info, "field 'item'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_capital_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_capital_time, "field 'time'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_capital_num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.item = null;
    target.title = null;
    target.time = null;
    target.num = null;
  }
}
