/*
 * Links a FriendsListHolder's four view fields to views found by id under the given root view, and
 * unbind clears them again.
 */
package com.dradero.xfm.activity.mine.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class FriendsListHolder_ViewBinding implements Unbinder {
  private FriendsListHolder target;

  @UiThread
  public FriendsListHolder_ViewBinding(FriendsListHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the stated class, naming the
    // field in the message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_group_layout, "field 'item'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_contact_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_contact_name, "field 'title'", TextView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.item_contact_show, "field 'show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.show = null;
  }
}
