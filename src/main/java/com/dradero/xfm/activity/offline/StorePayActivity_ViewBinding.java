/*
 * Connects StorePayActivity's icon, name and amount fields, and its back and submit clicks, to the
 * layout through ButterKnife. The constructor finds each view in the given root, throwing if one
 * is missing, and routes both buttons through debouncing listeners to onClickEvent. unbind clears
 * the fields and listeners and may run only once.
 */
package com.dradero.xfm.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class StorePayActivity_ViewBinding implements Unbinder {
  private StorePayActivity target;

  private View backView;
  private View submitView;

  @UiThread
  public StorePayActivity_ViewBinding(StorePayActivity target) {
    // Binds against the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePayActivity_ViewBinding(final StorePayActivity target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.store_pay_icon, "field 'icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.store_pay_name, "field 'tv_name'", TextView.class);
    // The id must resolve to an EditText, since the activity reads its text as the payment amount.
    target.pay_money = Utils.findRequiredViewAsType(source, R.id.store_pay_money, "field 'pay_money'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.store_pay_back, "method 'onClickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_pay_submit, "method 'onClickEvent'");
    submitView = view;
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
    StorePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.icon = null;
    target.tv_name = null;
    target.pay_money = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
