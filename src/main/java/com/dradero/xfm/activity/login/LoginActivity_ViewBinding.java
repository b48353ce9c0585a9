/*
 * Binds LoginActivity's title, tab labels and tab underlines to views under a root view. Clicks on
 * the back button, both tabs and both agreement links go to onClickEvent, which tells them apart
 * by view id. Each clickable view is kept in its own field so that unbind can remove its listener.
 * unbind nulls the activity's view fields and detaches the five listeners, and it may be called
 * only once.
 */
package com.dradero.xfm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private LoginActivity target;

  private View backClickView;

  private View loginLayoutClickView;

  private View registerLayoutClickView;

  private View userAgreement1ClickView;

  private View userAgreement2ClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.xfm_title_show, "field 'tv_title'", TextView.class);
    target.login_text = Utils.findRequiredViewAsType(source, R.id.xfm_login_text, "field 'login_text'", TextView.class);
    // The underlines are plain Views, so they are found without a type check.
    target.login_line = Utils.findRequiredView(source, R.id.xfm_login_line, "field 'login_line'");
    target.register_text = Utils.findRequiredViewAsType(source, R.id.xfm_register_text, "field 'register_text'", TextView.class);
    target.register_line = Utils.findRequiredView(source, R.id.xfm_register_line, "field 'register_line'");
    // Click targets are bound only for their listeners; none of them is written into the activity.
    view = Utils.findRequiredView(source, R.id.xfm_title_back, "method 'onClickEvent'");
    backClickView = view;
    // Debouncing listeners drop clicks that arrive in quick succession after one has fired, which
    // limits duplicate page launches from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_login_layout, "method 'onClickEvent'");
    loginLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_register_layout, "method 'onClickEvent'");
    registerLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_user_agreement1, "method 'onClickEvent'");
    userAgreement1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_user_agreement2, "method 'onClickEvent'");
    userAgreement2ClickView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure partway through still marks the
    // bindings as gone.
    this.target = null;

    target.tv_title = null;
    target.login_text = null;
    target.login_line = null;
    target.register_text = null;
    target.register_line = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    backClickView.setOnClickListener(null);
    backClickView = null;
    loginLayoutClickView.setOnClickListener(null);
    loginLayoutClickView = null;
    registerLayoutClickView.setOnClickListener(null);
    registerLayoutClickView = null;
    userAgreement1ClickView.setOnClickListener(null);
    userAgreement1ClickView = null;
    userAgreement2ClickView.setOnClickListener(null);
    userAgreement2ClickView = null;
  }
}
