/*
 * Connects PartnerGoodsActivity to its layout. It looks up the icon, name and time views by id
 * with a required type, and sends the equity view's debounced clicks to onClickEvent. The equity
 * view is not stored on the activity; it is held here only so unbind can detach its listener.
 * unbind nulls the three view fields and the listener, and throws if it is called twice.
 */
package com.dradero.xfm.activity.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class PartnerGoodsActivity_ViewBinding implements Unbinder {
  private PartnerGoodsActivity target;

  private View equityView;

  @UiThread
  public PartnerGoodsActivity_ViewBinding(PartnerGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerGoodsActivity_ViewBinding(PartnerGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.xfm_partner_icon, "field 'icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.xfm_partner_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.xfm_partner_time, "field 'tv_time'", TextView.class);
    // A missing view makes this lookup fail at bind time, and the error names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.xfm_partner_equity, "method 'onClickEvent'");
    equityView = view;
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
    PartnerGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tv_name = null;
    target.tv_time = null;

    equityView.setOnClickListener(null);
    equityView = null;
  }
}
