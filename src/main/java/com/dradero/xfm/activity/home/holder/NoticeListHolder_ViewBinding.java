/*
 * Binds NoticeListHolder's five views from its inflated row and releases them on unbind, writing
 * each straight into the holder's protected fields.
 */
package com.dradero.xfm.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class NoticeListHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private NoticeListHolder target;

  @UiThread
  public NoticeListHolder_ViewBinding(NoticeListHolder target, View source) {
    this.target = target;

    // Every lookup throws if its id is absent or the view has another class, with the field text
    // in the message.
    target.item = Utils.findRequiredViewAsType(source,
        R.id.item_notice_list, "field 'item'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source,
        R.id.item_notice_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source,
        R.id.item_notice_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source,
        R.id.item_notice_desc, "field 'desc'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source,
        R.id.item_notice_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListHolder target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, in the same order.
    target.item = null;
    target.icon = null;
    target.title = null;
    target.desc = null;
    target.time = null;
  }
}
