/*
 * Assigns the item_home_advert layout into HomeVipHolder's item field and clears it again on
 * unbind.
 */
package com.dradero.xfm.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class HomeVipHolder_ViewBinding implements Unbinder {
  private HomeVipHolder target;

  @UiThread
  public HomeVipHolder_ViewBinding(HomeVipHolder target, View source) {
    this.target = target;

    // Throws, quoting field 'item', if the id is absent or the view is not a LinearLayout.
    target.item = Utils.findRequiredViewAsType(source,
        R.id.item_home_advert, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVipHolder target = this.target;
    // A repeated unbind is rejected here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
