/*
 * Connects HomeFragment's annotated fields and click handler to views in its inflated layout. The
 * constructor looks up each required view by id, stores it in the matching fragment field, and
 * attaches debounced listeners to the search item and the message layout, both of which call
 * onClickEvent. The two clickable views are kept in fields so that unbind can detach their
 * listeners; unbind then nulls every bound field and can run only once.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private HomeFragment target;

  private View view2131297572;

  private View view2131297596;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout change fails here rather than as a later null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_fresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xfm_home_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.xfm_home_barlayout, "field 'barLayout'", AppBarLayout.class);
    target.search_bg = Utils.findRequiredViewAsType(source, R.id.xfm_home_search_bg, "field 'search_bg'", ImageView.class);
    target.txtTitleName = Utils.findRequiredViewAsType(source, R.id.xfm_home_city_title, "field 'txtTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xfm_home_search_item, "method 'onClickEvent'");
    view2131297572 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
    // reach onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_msg_layout, "method 'onClickEvent'");
    view2131297596 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.barLayout = null;
    target.search_bg = null;
    target.txtTitleName = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
  }
}
