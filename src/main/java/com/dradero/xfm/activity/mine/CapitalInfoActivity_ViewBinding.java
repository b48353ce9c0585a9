/*
 * Binds CapitalInfoActivity's eight view fields from a root view. It hooks two click targets, the
 * action button and the back button, to onClickEvent through debouncing listeners. The action
 * button view is found once and used both as the tv_give field and as a click target. Each click
 * view is kept in a field so unbind can remove its listener. unbind clears target first, nulls
 * every bound field and detaches both listeners, and it throws IllegalStateException if called
 * again.
 */
package com.dradero.xfm.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class CapitalInfoActivity_ViewBinding implements Unbinder {
  private CapitalInfoActivity target;

  private View giveClickView;
  private View backClickView;

  @UiThread
  public CapitalInfoActivity_ViewBinding(CapitalInfoActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitalInfoActivity_ViewBinding(final CapitalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time and not as a later null pointer.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.xfm_capital_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xfm_capital_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.xfm_capital_total, "field 'tv_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xfm_capital_give, "field 'tv_give' and method 'onClickEvent'");
    target.tv_give = Utils.castView(view, R.id.xfm_capital_give, "field 'tv_give'", TextView.class);
    giveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.xfm_capital_title_show, "field 'tv_title'", TextView.class);
    // viewNoData is bound as a plain View, so any view type may carry this id.
    target.viewNoData = Utils.findRequiredView(source, R.id.xfm_capital_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    // The back button has no field; only its listener is kept, through backClickView.
    view = Utils.findRequiredView(source, R.id.xfm_capital_title_back, "method 'onClickEvent'");
    backClickView = view;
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
    CapitalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, the activity's null checks on ptrFrameLayout and viewNoData cover callbacks
    // that arrive after unbinding.
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.tv_total = null;
    target.tv_give = null;
    target.tv_title = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;

    // Detaching removes the listeners' references to the activity.
    giveClickView.setOnClickListener(null);
    giveClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
