/*
 * Looks up the views of a StoreListHolder row: the constructor finds each required view in source,
 * casts it and stores it in the holder's field, and unbind() clears them again. It keeps the
 * holder as target until unbind runs, which may happen once.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class StoreListHolder_ViewBinding implements Unbinder {
  private StoreListHolder target;

  @UiThread
  public StoreListHolder_ViewBinding(StoreListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name goes into that error's message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_store_list, "field 'item'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_store_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_store_name, "field 'name'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.item_store_price1, "field 'price1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.item_store_price2, "field 'price2'", TextView.class);
    target.sale = Utils.findRequiredViewAsType(source, R.id.item_store_sale, "field 'sale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder stop referencing views of the row it was bound to.
    target.item = null;
    target.icon = null;
    target.name = null;
    target.price1 = null;
    target.price2 = null;
    target.sale = null;
  }
}
