/*
 * Fills TicketListHolder's four view fields from the inflated row by id and required type, failing
 * on a missing or mistyped view. unbind nulls those fields and throws if it is called a second
 * time. No click listeners are set here; the holder wires them itself.
 */
package com.dradero.xfm.activity.ticket.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class TicketListHolder_ViewBinding implements Unbinder {
  private TicketListHolder target;

  @UiThread
  public TicketListHolder_ViewBinding(TicketListHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_ticket_list, "field 'item'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_ticket_money, "field 'money'", TextView.class);
    target.using = Utils.findRequiredViewAsType(source, R.id.item_ticket_using, "field 'using'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_ticket_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.item = null;
    target.money = null;
    target.using = null;
    target.time = null;
  }
}
