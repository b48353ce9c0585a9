/*
 * Butter Knife view binding for TaskDetailActivity. The constructor looks up each annotated view
 * in the source view, casts it, and assigns it to the activity's field. It also routes back-button
 * clicks to onClickEvent. unbind clears those fields and the listener exactly once; a second call
 * throws.
 */
package com.dradero.xfm.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view2131297655;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Defaults the source to the window's decor view, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field for the error thrown when a required view is
    // missing.
    target.task_img = Utils.findRequiredViewAsType(source, R.id.task_detail_img, "field 'task_img'", ImageView.class);
    target.task_title = Utils.findRequiredViewAsType(source, R.id.task_detail_title, "field 'task_title'", TextView.class);
    target.task_limit = Utils.findRequiredViewAsType(source, R.id.task_detail_limit, "field 'task_limit'", TextView.class);
    target.task_time = Utils.findRequiredViewAsType(source, R.id.task_detail_time, "field 'task_time'", TextView.class);
    target.task_bar = Utils.findRequiredViewAsType(source, R.id.task_detail_bar, "field 'task_bar'", ProgressBar.class);
    target.task_show = Utils.findRequiredViewAsType(source, R.id.task_detail_show, "field 'task_show'", TextView.class);
    target.task_active = Utils.findRequiredViewAsType(source, R.id.task_detail_active, "field 'task_active'", TextView.class);
    target.task_status = Utils.findRequiredViewAsType(source, R.id.task_detail_status, "field 'task_status'", TextView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.xfm_task_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xfm_task_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // viewNoData is bound as a plain View, so no cast is needed.
    target.viewNoData = Utils.findRequiredView(source, R.id.xfm_task_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xfm_task_back, "method 'onClickEvent'");
    view2131297655 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one click, so one tap triggers
    // a single onClickEvent.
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
    TaskDetailActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first; the field nulling below then works on the local copy.
    this.target = null;

    target.task_img = null;
    target.task_title = null;
    target.task_limit = null;
    target.task_time = null;
    target.task_bar = null;
    target.task_show = null;
    target.task_active = null;
    target.task_status = null;
    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the activity.
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
  }
}
