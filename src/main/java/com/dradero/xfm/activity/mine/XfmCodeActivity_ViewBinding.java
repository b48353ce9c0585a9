/*
 * Binds XfmCodeActivity's eight views (the QR images, code and name texts, avatar, and the two
 * swappable layouts) into its fields. It routes clicks on the submit and back views to
 * onClickEvent through debouncing listeners. The constructor does every lookup at once, and unbind
 * reverses it exactly once.
 */
package com.dradero.xfm.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class XfmCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared first in unbind so a second call fails.
   */
  private XfmCodeActivity target;

  private View view2131297538;

  private View view2131297526;

  @UiThread
  public XfmCodeActivity_ViewBinding(XfmCodeActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XfmCodeActivity_ViewBinding(final XfmCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the stated
    // class; the string names the field for that error.
    target.img_code = Utils.findRequiredViewAsType(source, R.id.xfm_code_erweima, "field 'img_code'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.xfm_code_number, "field 'tv_code'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.xfm_code_user, "field 'tv_user'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.xfm_code_icon, "field 'icon'", ImageView.class);
    target.code_layout = Utils.findRequiredViewAsType(source, R.id.xfm_code_layout, "field 'code_layout'", RelativeLayout.class);
    target.share_number = Utils.findRequiredViewAsType(source, R.id.xfm_share_number, "field 'share_number'", TextView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.xfm_share_code, "field 'share_code'", ImageView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.xfm_share_layout, "field 'share_layout'", RelativeLayout.class);
    // The submit and back views are only click targets, so they are kept here for unbind and not
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.xfm_code_submit, "method 'onClickEvent'");
    view2131297538 = view;
    // Debouncing drops a repeat click that comes too quickly, so one double tap cannot run
    // onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xfm_code_back, "method 'onClickEvent'");
    view2131297526 = view;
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
    XfmCodeActivity target = this.target;
    // Throws on a second unbind instead of touching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of its old layout.
    target.img_code = null;
    target.tv_code = null;
    target.tv_user = null;
    target.icon = null;
    target.code_layout = null;
    target.share_number = null;
    target.share_code = null;
    target.share_layout = null;

    // Removing the listeners breaks the path from these views back to the activity through the
    // anonymous handlers.
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
  }
}
