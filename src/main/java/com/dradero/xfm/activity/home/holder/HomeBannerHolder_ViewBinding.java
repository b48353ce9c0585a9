/*
 * Connects HomeBannerHolder to its inflated row: the constructor looks up item_mall_home_banner_b
 * and stores it in the holder's banner field, and unbind releases it.
 */
package com.dradero.xfm.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.youth.banner.Banner;

public class HomeBannerHolder_ViewBinding implements Unbinder {
  private HomeBannerHolder target;

  @UiThread
  public HomeBannerHolder_ViewBinding(HomeBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source,
        R.id.item_mall_home_banner_b, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
