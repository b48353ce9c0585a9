/*
 * Connects AddressActivity's button to its onClickEvent and undoes that link on unbind. The link
 * uses ButterKnife's debouncing listener, so rapid repeat taps are dropped before they reach the
 * activity.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View activityGoodsDetailBuyView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // With no source view given, the search runs over the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.activity_goods_detail_buy, "method 'onClickEvent'");
    activityGoodsDetailBuyView = view;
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
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    activityGoodsDetailBuyView.setOnClickListener(null);
    activityGoodsDetailBuyView = null;
  }
}
