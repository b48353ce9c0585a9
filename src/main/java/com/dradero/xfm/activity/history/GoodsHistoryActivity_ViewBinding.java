/*
 * Connects GoodsHistoryActivity's annotated fields and click handler to its views. The constructor
 * looks up four views by id and assigns them to the target's fields. It also routes three
 * clickable views to `onClickEvent` through debouncing listeners and keeps those views so they can
 * be detached. `unbind` nulls the fields and listeners and may run only once.
 */
package com.dradero.xfm.activity.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.zhy.view.flowlayout.FlowLayout;

public class GoodsHistoryActivity_ViewBinding implements Unbinder {
  private GoodsHistoryActivity target;

  /**
   * Kept only so that `unbind` can remove this view's click listener.
   */
  private View view2131297553;

  private View view2131297564;

  private View view2131297555;

  @UiThread
  public GoodsHistoryActivity_ViewBinding(GoodsHistoryActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsHistoryActivity_ViewBinding(final GoodsHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, and the message names the field.
    target.input_et = Utils.findRequiredViewAsType(source, R.id.xfm_goods_search_input, "field 'input_et'", EditText.class);
    target.item_show = Utils.findRequiredViewAsType(source, R.id.xfm_goods_search_show, "field 'item_show'", RelativeLayout.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.xfm_goods_search_list, "field 'item_list'", ListView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.xfm_goods_search_flow, "field 'flow'", FlowLayout.class);
    // All three clickable views go to the same `onClickEvent`, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.xfm_goods_search_back, "method 'onClickEvent'");
    view2131297553 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_goods_search_tv, "method 'onClickEvent'");
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_goods_search_delete, "method 'onClickEvent'");
    view2131297555 = view;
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
    GoodsHistoryActivity target = this.target;
    // A second `unbind` fails fast because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_et = null;
    target.item_show = null;
    target.item_list = null;
    target.flow = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
  }
}
