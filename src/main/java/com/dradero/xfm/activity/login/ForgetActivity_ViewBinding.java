/*
 * Binds ForgetActivity's phone, code and password fields and its send button to views found under
 * a root view. Clicks on the send and submit buttons are routed to onClickEvent. unbind clears the
 * fields and both listeners, and calling it a second time throws.
 */
package com.dradero.xfm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.SmsDownButton;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View forgetDownView;

  private View forgetSubmitView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a wrong view type makes binding fail instead of
    // leaving the field null.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'et_code'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.forget_pass, "field 'et_pass'", EditText.class);
    // One lookup serves both the sms_down field and the click listener, so the view is found once
    // and then cast to SmsDownButton.
    view = Utils.findRequiredView(source, R.id.forget_down, "field 'sms_down' and method 'onClickEvent'");
    target.sms_down = Utils.castView(view, R.id.forget_down, "field 'sms_down'", SmsDownButton.class);
    forgetDownView = view;
    // The debouncing listener drops clicks that arrive in quick succession after one has fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_submit, "method 'onClickEvent'");
    forgetSubmitView = view;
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
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_pass = null;
    target.sms_down = null;

    forgetDownView.setOnClickListener(null);
    forgetDownView = null;
    forgetSubmitView.setOnClickListener(null);
    forgetSubmitView = null;
  }
}
