/*
 * Wires StoreSearchActivity to its layout. It finds the input box, the tag layout, the header row
 * and the list in a root view and assigns them to the activity's fields. Taps on the back, search
 * and delete-all views all go to the one onClickEvent method, which tells them apart by view id.
 * unbind clears the fields and detaches those listeners. It throws if called a second time.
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

import com.example.library.AutoFlowLayout;
import com.dradero.xfm.R;

public class StoreSearchActivity_ViewBinding implements Unbinder {
  private StoreSearchActivity target;

  /**
   * The three clickable views are held so unbind can remove their listeners.
   */
  private View view2131297645;

  private View view2131297654;

  private View view2131297647;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the stated class; the
    // quoted text names the field in that error.
    target.input_et = Utils.findRequiredViewAsType(source, R.id.xfm_store_search_input, "field 'input_et'", EditText.class);
    target.auto_flow = Utils.findRequiredViewAsType(source, R.id.xfm_store_search_history, "field 'auto_flow'", AutoFlowLayout.class);
    target.item_show = Utils.findRequiredViewAsType(source, R.id.xfm_store_search_show, "field 'item_show'", RelativeLayout.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.xfm_store_search_list, "field 'item_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.xfm_store_search_back, "method 'onClickEvent'");
    view2131297645 = view;
    // Debounced so that a quick double tap runs onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_store_search_tv, "method 'onClickEvent'");
    view2131297654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_store_search_delete, "method 'onClickEvent'");
    view2131297647 = view;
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
    StoreSearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_et = null;
    target.auto_flow = null;
    target.item_show = null;
    target.item_list = null;

    // Detaching the listeners drops their references to the activity held through target.
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297654.setOnClickListener(null);
    view2131297654 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
  }
}
