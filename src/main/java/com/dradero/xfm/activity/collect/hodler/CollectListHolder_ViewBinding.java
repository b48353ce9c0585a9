/*
 * Assigns the five CollectListHolder view fields by looking each id up in the source view, and
 * sets them back to null on unbind. The target reference is cleared as well, so each binding can
 * be undone only once.
 */
package com.dradero.xfm.activity.collect.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class CollectListHolder_ViewBinding implements Unbinder {
  private CollectListHolder target;

  @UiThread
  public CollectListHolder_ViewBinding(CollectListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // goes into that error message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_collect_list, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_collect_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_collect_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_collect_time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_collect_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListHolder target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.time = null;
    target.price = null;
  }
}
