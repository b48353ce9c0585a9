/*
 * Assigns ItemSubjectHolder2's five view fields, including the picture view, by id from the row
 * view. On unbind it nulls them, so the holder no longer holds those views. findRequiredViewAsType
 * throws if an id is missing from the row view or the view found has another class.
 */
package com.dradero.xfm.activity.subject.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class ItemSubjectHolder2_ViewBinding implements Unbinder {
  private ItemSubjectHolder2 target;

  @UiThread
  public ItemSubjectHolder2_ViewBinding(ItemSubjectHolder2 target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_subject_type2, "field 'item'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_subject_title, "field 'title'", TextView.class);
    // The picture must be an ImageView, otherwise binding the row fails here.
    target.pic = Utils.findRequiredViewAsType(source, R.id.item_subject_pic, "field 'pic'", ImageView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.item_subject_source, "field 'source'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.item_subject_comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubjectHolder2 target = this.target;
    // Only the first unbind succeeds; it clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.title = null;
    target.pic = null;
    target.source = null;
    target.comment = null;
  }
}
