/*
 * Connects LoginFragment's annotated fields and its click handler to views in an inflated layout.
 * The constructor looks up each view by id, fills eight fields, and attaches a debouncing listener
 * to seven clickable views, each forwarding to onClickEvent. The send button and the eye icon are
 * both fields and click targets, so each is looked up once and cast. unbind undoes all of this and
 * may run only once.
 */
package com.dradero.xfm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.SmsDownButton;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * These references let unbind detach each listener later.
   */
  private View smsSendView;

  private View passLookView;

  private View passSubmitView;

  private View codeSubmitView;

  private View byCodeView;

  private View byPassView;

  private View forgotView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.pass_layout = Utils.findRequiredViewAsType(source, R.id.xfm_login_by_pass_layout, "field 'pass_layout'", LinearLayout.class);
    target.code_layout = Utils.findRequiredViewAsType(source, R.id.xfm_login_by_code_layout, "field 'code_layout'", LinearLayout.class);
    target.et_phone1 = Utils.findRequiredViewAsType(source, R.id.xfm_login_phone1, "field 'et_phone1'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.xfm_login_pass, "field 'et_pass'", EditText.class);
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.xfm_login_phone2, "field 'et_phone2'", EditText.class);
    // The send button is both a field and a click target, so it is fetched once and then cast to
    // SmsDownButton.
    view = Utils.findRequiredView(source, R.id.xfm_login_send, "field 'sms_send' and method 'onClickEvent'");
    target.sms_send = Utils.castView(view, R.id.xfm_login_send, "field 'sms_send'", SmsDownButton.class);
    smsSendView = view;
    // The debouncing listener ignores a repeat click delivered before the previous one has been
    // handled, so a double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.xfm_login_code, "field 'et_code'", EditText.class);
    // The eye icon follows the same pattern as the send button, bound to newImg and to the click
    // handler.
    view = Utils.findRequiredView(source, R.id.xfm_pass_look, "field 'newImg' and method 'onClickEvent'");
    target.newImg = Utils.castView(view, R.id.xfm_pass_look, "field 'newImg'", ImageView.class);
    passLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The remaining five ids are click targets only and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.login_pass_submit, "method 'onClickEvent'");
    passSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_code_submit, "method 'onClickEvent'");
    codeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_code, "method 'onClickEvent'");
    byCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_pass, "method 'onClickEvent'");
    byPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot, "method 'onClickEvent'");
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener, so no click can reach
   * onClickEvent after its fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass_layout = null;
    target.code_layout = null;
    target.et_phone1 = null;
    target.et_pass = null;
    target.et_phone2 = null;
    target.sms_send = null;
    target.et_code = null;
    target.newImg = null;

    // Each listener is removed before the reference is dropped, because the view itself may still
    // be attached to the window.
    smsSendView.setOnClickListener(null);
    smsSendView = null;
    passLookView.setOnClickListener(null);
    passLookView = null;
    passSubmitView.setOnClickListener(null);
    passSubmitView = null;
    codeSubmitView.setOnClickListener(null);
    codeSubmitView = null;
    byCodeView.setOnClickListener(null);
    byCodeView = null;
    byPassView.setOnClickListener(null);
    byPassView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
  }
}
