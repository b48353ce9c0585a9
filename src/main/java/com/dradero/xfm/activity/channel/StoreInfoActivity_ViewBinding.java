/*
 * Connects StoreInfoActivity's annotated view fields to the views in its layout and sends clicks
 * on the back image to onClickEvent. Every lookup is required and throws if the view is missing,
 * with a message naming the field. unbind reverses all of this exactly once.
 */
package com.dradero.xfm.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;
import com.dradero.xfm.view.CustomScrollViewPager;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  private StoreInfoActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131297333;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_store_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.xfm_store_barlayout, "field 'barLayout'", AppBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.xfm_store_recycler, "field 'recycler'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_store_stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.bk_store_viewpager, "field 'vp'", CustomScrollViewPager.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.store_info_back, "field 'img_back' and method 'onClickEvent'");
    target.img_back = Utils.castView(view, R.id.store_info_back, "field 'img_back'", ImageView.class);
    view2131297333 = view;
    // The debouncing listener ignores a repeat click until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Calling it a second time throws; clearing the fields and the listener stops the binding from
   * holding the activity's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.barLayout = null;
    target.recycler = null;
    target.tabLayout = null;
    target.vp = null;
    target.img_back = null;

    view2131297333.setOnClickListener(null);
    view2131297333 = null;
  }
}
