/*
 * Binds XfmAuthActivity's preview image to its auth_img field and sends clicks on that image and
 * on the submit view to onClickEvent through debouncing listeners. unbind clears the field and
 * both listeners, and it may run only once.
 */
package com.dradero.xfm.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class XfmAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, so a second call throws.
   */
  private XfmAuthActivity target;

  private View view2131297502;

  private View view2131297503;

  @UiThread
  public XfmAuthActivity_ViewBinding(XfmAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XfmAuthActivity_ViewBinding(final XfmAuthActivity target, View source) {
    this.target = target;

    View view;
    // The preview image is both a field and a click target, so it is found once and cast.
    view = Utils.findRequiredView(source, R.id.xfm_auth_img, "field 'auth_img' and method 'onClickEvent'");
    target.auth_img = Utils.castView(view, R.id.xfm_auth_img, "field 'auth_img'", ImageView.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The submit view is found only to attach its listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.xfm_auth_submit, "method 'onClickEvent'");
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XfmAuthActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auth_img = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // handlers.
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
  }
}
