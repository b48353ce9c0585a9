/*
 * Connects SettingActivity's views to its fields and click handler. The constructor looks up the
 * three text views and the seven clickable rows in the given view tree, and unbind() undoes that.
 * Each row gets a debouncing listener that forwards to onClickEvent, so one method handles every
 * row and fast repeated taps are dropped. The row views are kept in fields so that unbind() can
 * detach their listeners.
 */
package com.dradero.xfm.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewUserInfo;

  private View viewAddress;

  private View viewQuestion;

  private View viewCache;

  private View viewVersion;

  private View viewExit;

  private View viewAuth;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if an id is missing from the layout or has
    // another type, so a layout change fails at bind time rather than later.
    target.cache_num = Utils.findRequiredViewAsType(source, R.id.setting_cache_num, "field 'cache_num'", TextView.class);
    target.version_name = Utils.findRequiredViewAsType(source, R.id.setting_version_name, "field 'version_name'", TextView.class);
    target.auth_show = Utils.findRequiredViewAsType(source, R.id.setting_auth_show, "field 'auth_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xfm_user_info, "method 'onClickEvent'");
    viewUserInfo = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is released on
    // the main thread, so a double tap runs onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_setting_address, "method 'onClickEvent'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_setting_question, "method 'onClickEvent'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_setting_cache, "method 'onClickEvent'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_setting_version, "method 'onClickEvent'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_setting_exit, "method 'onClickEvent'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_setting_auth, "method 'onClickEvent'");
    viewAuth = view;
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
    SettingActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to views that are being released.
    target.cache_num = null;
    target.version_name = null;
    target.auth_show = null;

    // Each listener is cleared before its reference is dropped, so the row views no longer call
    // into the activity.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
  }
}
