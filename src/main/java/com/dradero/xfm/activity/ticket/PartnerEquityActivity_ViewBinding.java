/*
 * Connects PartnerEquityActivity to its layout: it finds the submit view, stores it in the
 * activity's submit field and forwards debounced clicks to onClickEvent. unbind clears the field
 * and the listener, and a second call throws IllegalStateException.
 */
package com.dradero.xfm.activity.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class PartnerEquityActivity_ViewBinding implements Unbinder {
  private PartnerEquityActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target reference is cleared.
   */
  private View submitView;

  @UiThread
  public PartnerEquityActivity_ViewBinding(PartnerEquityActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerEquityActivity_ViewBinding(PartnerEquityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.xfm_equity_submit, "field 'submit' and method 'onClickEvent'");
    target.submit = Utils.castView(view, R.id.xfm_equity_submit, "field 'submit'", TextView.class);
    submitView = view;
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
    PartnerEquityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
