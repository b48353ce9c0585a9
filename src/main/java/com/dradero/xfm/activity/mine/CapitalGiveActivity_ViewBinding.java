/*
 * Wires CapitalGiveActivity's views and click handling from a root view and undoes it in unbind.
 * The constructor looks up each required view by id and assigns it to the activity's field. It
 * attaches debouncing click listeners to the send and submit buttons, and both listeners call
 * onClickEvent. The two button views are kept so unbind can detach their listeners, and unbind
 * works once: a second call throws IllegalStateException.
 */
package com.dradero.xfm.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.SmsDownButton;

public class CapitalGiveActivity_ViewBinding implements Unbinder {
  private CapitalGiveActivity target;

  private View sendClickView;
  private View submitClickView;

  @UiThread
  public CapitalGiveActivity_ViewBinding(CapitalGiveActivity target) {
    // Uses the window's decor view as the search root, so binding must happen after the content
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitalGiveActivity_ViewBinding(final CapitalGiveActivity target, View source) {
    this.target = target;

    View view;
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.capital_give_number, "field 'tv_number'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.capital_give_phone, "field 'tv_phone'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.capital_give_code, "field 'tv_code'", EditText.class);
    // The send button is both a bound field and a click target, so it is found once and reused for
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.capital_give_send, "field 'sms_down' and method 'onClickEvent'");
    target.sms_down = Utils.castView(view, R.id.capital_give_send, "field 'sms_down'", SmsDownButton.class);
    sendClickView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap on send does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capital_give_submit, "method 'onClickEvent'");
    submitClickView = view;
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
    CapitalGiveActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.tv_phone = null;
    target.tv_code = null;
    target.sms_down = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
