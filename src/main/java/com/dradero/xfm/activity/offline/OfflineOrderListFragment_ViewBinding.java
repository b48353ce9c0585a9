/*
 * Assigns OfflineOrderListFragment's five view fields from the fragment's inflated root view and
 * clears them on unbind. Each lookup throws if the id is missing or the view has the wrong type,
 * except viewNoData, which is taken as a plain View with no type check.
 */
package com.dradero.xfm.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class OfflineOrderListFragment_ViewBinding implements Unbinder {
  private OfflineOrderListFragment target;

  /**
   * Only the two-argument form exists because a fragment has no window to search; source must be
   * the fragment's own layout.
   */
  @UiThread
  public OfflineOrderListFragment_ViewBinding(OfflineOrderListFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.xfm_offline_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xfm_offline_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.xfm_offline_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineOrderListFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
