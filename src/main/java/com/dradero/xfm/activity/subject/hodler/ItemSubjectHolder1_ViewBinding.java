/*
 * Assigns ItemSubjectHolder1's view fields by id from the row view and clears them again on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong class, and names the
 * quoted field in its message.
 */
package com.dradero.xfm.activity.subject.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class ItemSubjectHolder1_ViewBinding implements Unbinder {
  private ItemSubjectHolder1 target;

  @UiThread
  public ItemSubjectHolder1_ViewBinding(ItemSubjectHolder1 target, View source) {
    this.target = target;

    // source is the row's itemView, passed through ButterKnife.bind in the holder's constructor.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_subject_type1, "field 'item'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_subject_title, "field 'title'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.item_subject_source, "field 'source'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.item_subject_comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubjectHolder1 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.title = null;
    target.source = null;
    target.comment = null;
  }
}
