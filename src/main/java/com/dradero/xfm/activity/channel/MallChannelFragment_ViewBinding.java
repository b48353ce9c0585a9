/*
 * Binds the views of a MallChannelFragment layout into its fields from a given root view, and
 * clears those fields again in unbind so the fragment stops holding them once its view is gone.
 */
package com.dradero.xfm.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class MallChannelFragment_ViewBinding implements Unbinder {
  private MallChannelFragment target;

  @UiThread
  public MallChannelFragment_ViewBinding(MallChannelFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the quoted field if the id is absent from
    // source or the view is of another type, so a layout change surfaces here rather than as a
    // later null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.item_mall_fresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_mall_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.item_mall_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallChannelFragment target = this.target;
    // A second unbind call lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
