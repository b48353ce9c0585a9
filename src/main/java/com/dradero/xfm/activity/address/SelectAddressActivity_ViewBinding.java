/*
 * Butter Knife binding for SelectAddressActivity. The constructor looks up each annotated view by
 * id under a root view and assigns it to the activity's field, and unbind clears those fields
 * again; unbind may run only once per binding.
 */
package com.dradero.xfm.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.windget.swipemenulistview.SwipeMenuListView;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", SwipeMenuListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_select_address_ptr, "field 'mPtrFrameLayout'", PtrFrameALayout.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.activity_base_ptrrcy_no_data, "field 'viewNoData'");
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    target.address_add = Utils.findRequiredViewAsType(source, R.id.address_add, "field 'address_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.lvAddress = null;
    target.mPtrFrameLayout = null;
    target.viewNoData = null;
    target.txtNoData = null;
    target.address_add = null;
  }
}
