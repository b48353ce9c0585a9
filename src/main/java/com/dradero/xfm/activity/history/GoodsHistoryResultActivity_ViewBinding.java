/*
 * Wires GoodsHistoryResultActivity to its layout: finds the three annotated views in a root view
 * and stores them in the activity's fields. It routes clicks on the back view and the search item
 * to onClickEvent. unbind undoes all of this and can run only once.
 */
package com.dradero.xfm.activity.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class GoodsHistoryResultActivity_ViewBinding implements Unbinder {
  private GoodsHistoryResultActivity target;

  /**
   * Each view that gets a click listener is kept here, so unbind can detach that listener later.
   */
  private View view2131297553;

  private View view2131297559;

  @UiThread
  public GoodsHistoryResultActivity_ViewBinding(GoodsHistoryResultActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsHistoryResultActivity_ViewBinding(final GoodsHistoryResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.input_tv = Utils.findRequiredViewAsType(source, R.id.xfm_goods_search_input, "field 'input_tv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.xfm_goods_search_recycle, "field 'recycler'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.xfm_goods_search_none, "field 'txtNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xfm_goods_search_back, "method 'onClickEvent'");
    view2131297553 = view;
    // The debouncing listener ignores a second tap that arrives while the first is still being
    // handled, so onClickEvent is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_goods_search_item, "method 'onClickEvent'");
    view2131297559 = view;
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
    GoodsHistoryResultActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_tv = null;
    target.recycler = null;
    target.txtNoData = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
  }
}
