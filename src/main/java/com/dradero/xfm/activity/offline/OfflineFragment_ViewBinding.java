/*
 * Binds an OfflineFragment to its inflated layout. The constructor looks up each required view
 * under the given source view, stores it on the fragment's fields, and attaches debounced click
 * listeners that all forward to the fragment's onClickEvent. The binding keeps its own references
 * to the three clickable views so that unbind can detach their listeners later. unbind clears the
 * fragment's bound fields and may run only once; a second call throws.
 */
package com.dradero.xfm.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;

public class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  private View layoutView;

  private View titleView;

  private View searchLayoutView;

  @UiThread
  public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
    this.target = target;

    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.activity_offline_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_offline_vp, "field 'vp'", ViewPager.class);
    // The description string is used only in the exception thrown when this id is missing under
    // source; it names both the field and the click method bound to the same view.
    View view = Utils.findRequiredView(source, R.id.activity_offline_layout, "field 'layout' and method 'onClickEvent'");
    target.layout = Utils.castView(view, R.id.activity_offline_layout, "field 'layout'", LinearLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_offline_img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.offline_city_title, "field 'txtTitleName' and method 'onClickEvent'");
    target.txtTitleName = Utils.castView(view, R.id.offline_city_title, "field 'txtTitleName'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The search layout gets a click handler but no fragment field, so searchLayoutView is the
    // only reference that unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.offline_search_layout, "method 'onClickEvent'");
    searchLayoutView = view;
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
    OfflineFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails
    // immediately instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_1 = null;
    target.vp = null;
    target.layout = null;
    target.img = null;
    target.txtTitleName = null;

    // Listeners are removed through the binding's own view references because the fragment fields
    // above have already been set to null.
    layoutView.setOnClickListener(null);
    layoutView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
