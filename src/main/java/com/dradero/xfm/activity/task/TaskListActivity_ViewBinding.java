/*
 * Butter Knife view binding for TaskListActivity. It finds the tab layout and pager in the source
 * view and routes clicks on the back and rule views to onClickEvent. unbind releases the fields
 * and both listeners once and throws if called again.
 */
package com.dradero.xfm.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296569;

  private View view2131296570;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Uses the window's decor view as the source, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.xfm_task_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.xfm_task_vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cz_task_back, "method 'onClickEvent'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The rule view also goes to onClickEvent, which receives the view and switches on its id.
    view = Utils.findRequiredView(source, R.id.cz_task_rule, "method 'onClickEvent'");
    view2131296570 = view;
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
    TaskListActivity target = this.target;
    // Throws if bindings were already cleared, so unbind runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_1 = null;
    target.vp = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}
