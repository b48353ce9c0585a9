/*
 * Binds BuyVipActivity's image and text fields by id and sends clicks from four views to its
 * onClickEvent. Each click goes through ButterKnife's debouncing listener, so rapid repeat taps
 * are dropped. unbind clears the activity's fields and the listeners, and throws if it is called
 * twice.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners later.
   */
  private View vipSubmitView;

  private View authSubmitView;

  private View titleBackView;

  private View titleRightView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Searches the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of the wrong type, so layout
    // mismatches surface at bind time.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.my_pic, "field 'ivPhoto'", ImageView.class);
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.auth_img = Utils.findRequiredViewAsType(source, R.id.my_auth_img, "field 'auth_img'", ImageView.class);
    target.vip_img = Utils.findRequiredViewAsType(source, R.id.my_vip_img, "field 'vip_img'", ImageView.class);
    target.vip_time = Utils.findRequiredViewAsType(source, R.id.xfm_vip_time_show, "field 'vip_time'", TextView.class);
    // The submit button is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.buy_vip_submit, "field 'vip_btn' and method 'onClickEvent'");
    target.vip_btn = Utils.castView(view, R.id.buy_vip_submit, "field 'vip_btn'", TextView.class);
    vipSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_auth_submit, "field 'auth_btn' and method 'onClickEvent'");
    target.auth_btn = Utils.castView(view, R.id.buy_auth_submit, "field 'auth_btn'", TextView.class);
    authSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The back and right title views get only listeners, no field, since the activity declares
    // none for them.
    view = Utils.findRequiredView(source, R.id.xfm_vip_title_back, "method 'onClickEvent'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_vip_title_right, "method 'onClickEvent'");
    titleRightView = view;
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
    // The target is copied to a local before the field is nulled, so the activity's view fields
    // can still be cleared below.
    BuyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references are nulled so it no longer holds the views after unbinding.
    target.ivPhoto = null;
    target.my_name = null;
    target.auth_img = null;
    target.vip_img = null;
    target.vip_time = null;
    target.vip_btn = null;
    target.auth_btn = null;

    // Removing each listener breaks the view-to-activity reference that the anonymous listener
    // holds.
    vipSubmitView.setOnClickListener(null);
    vipSubmitView = null;
    authSubmitView.setOnClickListener(null);
    authSubmitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
