/*
 * Looks up the notice fragment's pull-to-refresh frame, list and empty-state views under a given
 * root and stores them on the fragment. unbind nulls them all and may run only once. A lookup
 * throws at bind time if its id is missing or the view has the wrong type.
 */
package com.dradero.xfm.activity.notice;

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

/**
 * Binds the fragment's five views from its inflated layout; the caller passes the root view.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; the null check there relies on this.
   */
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.xfm_notice_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xfm_notice_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The empty-state container is kept as a plain View, with no cast; its image and text children
    // are bound separately below.
    target.viewNoData = Utils.findRequiredView(source, R.id.xfm_notice_no_data, "field 'viewNoData'");
    // These ids must be found somewhere in the tree under source for the lookup to succeed.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    // A second unbind throws; afterwards the fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
