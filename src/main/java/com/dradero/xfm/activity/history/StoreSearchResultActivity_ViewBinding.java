/*
 * Wires StoreSearchResultActivity to its layout: binds the title view to tv_input and routes taps
 * on the back view to onClickEvent through a debounced listener. unbind clears the field and the
 * listener, and throws if it is called again.
 */
package com.dradero.xfm.activity.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class StoreSearchResultActivity_ViewBinding implements Unbinder {
  private StoreSearchResultActivity target;

  private View view2131297645;

  @UiThread
  public StoreSearchResultActivity_ViewBinding(StoreSearchResultActivity target) {
    // Defaults to searching the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchResultActivity_ViewBinding(final StoreSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView.
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.xfm_store_search_input, "field 'tv_input'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xfm_store_search_back, "method 'onClickEvent'");
    view2131297645 = view;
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
    StoreSearchResultActivity target = this.target;
    // A second call fails because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_input = null;

    view2131297645.setOnClickListener(null);
    view2131297645 = null;
  }
}
