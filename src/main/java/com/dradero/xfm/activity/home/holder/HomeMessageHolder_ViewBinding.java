/*
 * Connects HomeMessageHolder to its row. The constructor finds the row layout and the
 * UpMarqueeTextView and assigns them into the holder. unbind nulls both after checking it has not
 * run before.
 */
package com.dradero.xfm.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.UpMarqueeTextView;

public class HomeMessageHolder_ViewBinding implements Unbinder {
  private HomeMessageHolder target;

  @UiThread
  public HomeMessageHolder_ViewBinding(HomeMessageHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source,
        R.id.item_home_message_layout, "field 'item'", LinearLayout.class);
    // Throws if item_home_news_msg is missing or is not an UpMarqueeTextView.
    target.news = Utils.findRequiredViewAsType(source,
        R.id.item_home_news_msg, "field 'news'", UpMarqueeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.news = null;
  }
}
