/*
 * Assigns ItemSubjectHolder3's seven view fields, including the three picture views, by id from
 * the row view, and nulls all of them on unbind. findRequiredViewAsType throws if an id is missing
 * from the row view or the view has another class, and names the field in its message.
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

public class ItemSubjectHolder3_ViewBinding implements Unbinder {
  private ItemSubjectHolder3 target;

  @UiThread
  public ItemSubjectHolder3_ViewBinding(ItemSubjectHolder3 target, View source) {
    this.target = target;

    // The root layout is looked up by the same id that the adapter's onClickEvent checks.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_subject_type3, "field 'item'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_subject_title, "field 'title'", TextView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.item_subject_pic1, "field 'pic1'", ImageView.class);
    target.pic2 = Utils.findRequiredViewAsType(source, R.id.item_subject_pic2, "field 'pic2'", ImageView.class);
    target.pic3 = Utils.findRequiredViewAsType(source, R.id.item_subject_pic3, "field 'pic3'", ImageView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.item_subject_source, "field 'source'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.item_subject_comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubjectHolder3 target = this.target;
    // Guards against unbinding twice: target is set to null right after this check, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.title = null;
    target.pic1 = null;
    target.pic2 = null;
    target.pic3 = null;
    target.source = null;
    target.comment = null;
  }
}
