/*
 * Connects ShoppingCartActivity's annotated fields to views in its layout and sends clicks on four
 * views to onClickEvent. The constructor looks up each view by id and assigns it to the activity's
 * field, failing fast if a view is missing or has the wrong type. It also keeps the clickable
 * views so that unbind can detach their listeners. unbind can run only once and clears everything
 * it set.
 */
package com.dradero.xfm.activity.shopping;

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

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  private View view2131297258;

  private View view2131297260;

  private View view2131297261;

  private View view2131297259;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.shopping_cart_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total, "field 'total'", TextView.class);
    View view;
    // The same view fills check_img and also receives a click listener.
    view = Utils.findRequiredView(source, R.id.shoppping_cart_all_check, "field 'check_img' and method 'onClickEvent'");
    target.check_img = Utils.castView(view, R.id.shoppping_cart_all_check, "field 'check_img'", ImageView.class);
    view2131297258 = view;
    // Each click goes through DebouncingOnClickListener before reaching onClickEvent; the
    // anonymous listener holds a reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoppping_cart_delete, "field 'tv_delete' and method 'onClickEvent'");
    target.tv_delete = Utils.castView(view, R.id.shoppping_cart_delete, "field 'tv_delete'", TextView.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoppping_cart_submit, "field 'tv_submit' and method 'onClickEvent'");
    target.tv_submit = Utils.castView(view, R.id.shoppping_cart_submit, "field 'tv_submit'", TextView.class);
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // This view only forwards clicks; it is stored for unbind but assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.shoppping_cart_all_show, "method 'onClickEvent'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call fails with IllegalStateException instead of nulling
   * fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
    target.total = null;
    target.check_img = null;
    target.tv_delete = null;
    target.tv_submit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
  }
}
