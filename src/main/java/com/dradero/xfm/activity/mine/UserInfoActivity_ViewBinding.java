/*
 * Connects UserInfoActivity to its layout by finding the icon, name and phone views under a source
 * view and writing them into the activity's fields. It also routes clicks on the icon, the
 * password layout, the show view and the name layout to the activity's single onClickEvent method.
 * The constructor does all lookups and listener wiring at once. unbind must run once after that,
 * and it undoes both the field assignments and the listeners.
 */
package com.dradero.xfm.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

/**
 * The target reference doubles as the bound flag: non-null means bound, null means unbind has
 * already run.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener from that same
   * view.
   */
  private View view2131297466;

  private View view2131297469;

  private View view2131297472;

  private View view2131297468;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so this only works after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.user_info_icon, "field 'icon' and method 'onClickEvent'");
    // The icon is both a bound field and a click target, so it is looked up once and then cast to
    // ImageView.
    target.icon = Utils.castView(view, R.id.user_info_icon, "field 'icon'", ImageView.class);
    view2131297466 = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, so onClickEvent is not
    // run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_pass_layout, "method 'onClickEvent'");
    view2131297469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_show, "method 'onClickEvent'");
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_name_layout, "method 'onClickEvent'");
    view2131297468 = view;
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
    UserInfoActivity target = this.target;
    // A second unbind call fails loudly instead of dereferencing the cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.phone = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click handlers.
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
  }
}
