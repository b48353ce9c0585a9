/*
 * Binds a payment-result screen's views with Butter Knife: two required views are found in the
 * source view. One of them is also stored as the activity's TextView field, and taps on both go
 * through debounced listeners to the activity's single onClickEvent handler. unbind undoes this,
 * clearing the field and both listeners, and may run only once per binding.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class PayStateActivity_ViewBinding implements Unbinder {
  private PayStateActivity target;

  private View view2131297157;

  private View view2131297155;

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target) {
    // Binding against the window's decor view lets the ids be found anywhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStateActivity_ViewBinding(final PayStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.paystate_seeorder, "field 'tv_look' and method 'onClickEvent'");
    target.tv_look = Utils.castView(view, R.id.paystate_seeorder, "field 'tv_look'", TextView.class);
    view2131297157 = view;
    // Both views share onClickEvent, so the activity tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paystate_gohome, "method 'onClickEvent'");
    view2131297155 = view;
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
    PayStateActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching already cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_look = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
