/*
 * Connects RegisterActivity's five view fields and its click handler to views by id. The
 * constructor fills the fields and attaches a debouncing listener to four clickable views, each
 * forwarding to onClickEvent. The send button is both a field and a click target. unbind nulls the
 * fields, detaches the listeners, and refuses to run twice.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerDownView;

  private View registerSubmitView;

  private View agreement1View;

  private View agreement2View;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'et_code'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.register_pass, "field 'et_pass'", EditText.class);
    target.et_invite = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'et_invite'", EditText.class);
    // Looked up once, stored as sms_down, and also given the click listener.
    view = Utils.findRequiredView(source, R.id.register_down, "field 'sms_down' and method 'onClickEvent'");
    target.sms_down = Utils.castView(view, R.id.register_down, "field 'sms_down'", SmsDownButton.class);
    registerDownView = view;
    // Debouncing drops a repeat tap delivered before the previous one is handled, so one tap
    // cannot send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_submit, "method 'onClickEvent'");
    registerSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_user_agreement1, "method 'onClickEvent'");
    agreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_user_agreement2, "method 'onClickEvent'");
    agreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * After this the activity's view fields are null and no bound view forwards clicks.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_pass = null;
    target.et_invite = null;
    target.sms_down = null;

    registerDownView.setOnClickListener(null);
    registerDownView = null;
    registerSubmitView.setOnClickListener(null);
    registerSubmitView = null;
    agreement1View.setOnClickListener(null);
    agreement1View = null;
    agreement2View.setOnClickListener(null);
    agreement2View = null;
  }
}
