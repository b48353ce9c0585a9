/*
 * Assigns OfflineOrderListActivity's tab bar and pager from its window at construction and clears
 * both fields on unbind; each lookup throws if the id is missing or the view has the wrong type.
 */
package com.dradero.xfm.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;

public class OfflineOrderListActivity_ViewBinding implements Unbinder {
  private OfflineOrderListActivity target;

  @UiThread
  public OfflineOrderListActivity_ViewBinding(OfflineOrderListActivity target) {
    // Uses the decor view so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineOrderListActivity_ViewBinding(OfflineOrderListActivity target, View source) {
    this.target = target;

    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.activity_offline_order_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_offline_order_vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineOrderListActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_1 = null;
    target.vp = null;
  }
}
