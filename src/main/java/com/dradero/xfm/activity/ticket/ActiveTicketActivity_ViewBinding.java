/*
 * Connects ActiveTicketActivity to its layout. The constructor finds the code field and the
 * confirm button under the given root view, assigns the field, and routes confirm clicks to
 * onClickEvent through ButterKnife's debouncing listener. unbind detaches that listener and clears
 * the references.
 */
package com.dradero.xfm.activity.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class ActiveTicketActivity_ViewBinding implements Unbinder {
  private ActiveTicketActivity target;

  private View view2131297499;

  @UiThread
  public ActiveTicketActivity_ViewBinding(ActiveTicketActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveTicketActivity_ViewBinding(final ActiveTicketActivity target, View source) {
    this.target = target;

    View view;
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.xfm_active_number, "field 'tv_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xfm_active_confirm, "method 'onClickEvent'");
    view2131297499 = view;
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
    ActiveTicketActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;

    view2131297499.setOnClickListener(null);
    view2131297499 = null;
  }
}
