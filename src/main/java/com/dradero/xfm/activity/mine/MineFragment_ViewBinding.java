/*
 * Wires the profile fragment to its layout. The constructor stores fourteen display views in the
 * fragment's fields and gives each of twenty-five tappable views its own debouncing listener, all
 * forwarding to one handler. Each tappable view is also kept in a field of this binder, so unbind
 * can later detach its listener. unbind may run once; after it the fragment's view fields are
 * null, and a second call throws.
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
 * Binds MineFragment's views from its inflated layout and routes clicks on all entry views to
 * onClickEvent, which tells them apart by view id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Each view field below holds a tapped view only so unbind can remove its listener and then drop
   * the reference.
   */
  private View viewMinePartnerLayout;

  private View viewMineOfflineFourLayout;

  private View viewMineOfflineOneLayout;

  private View viewMineOfflineThreeLayout;

  private View viewMineOfflineTwoLayout;

  private View viewMineOrderFiveLayout;

  private View viewMineOrderFourLayout;

  private View viewMineOrderOneLayout;

  private View viewMineOrderThreeLayout;

  private View viewMineOrderTwoLayout;

  private View viewMineBalanceLayout;

  private View viewMineBrokerageLayout;

  private View viewMineDepositLayout;

  private View viewMineFriendsLayout;

  private View viewMineIntegralLayout;

  private View viewMineIntegralTodayLayout;

  /**
   * This is the same view as the fragment's ivPhoto. It is held here too because unbind nulls
   * ivPhoto before it detaches listeners.
   */
  private View viewMyPic;

  private View viewMineCodeLayout;

  private View viewMineTicketLayout;

  private View viewMineMerchantLayout;

  private View viewMineCollectLayout;

  private View viewMineQuestionLayout;

  private View viewMineSetting;

  private View viewMineVipLayout;

  private View viewMineVipImg;

  /**
   * source must be the fragment's inflated root. findRequiredView throws if an id is missing and
   * names the field or method in its message, so every id below must exist in that layout.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every click lookup; each result is saved to its own field before the
    // next lookup overwrites it.
    View view;
    // The photo is both a bound field and a click source, so it is found once as a plain View and
    // then cast, which throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.my_pic, "field 'ivPhoto' and method 'onClickEvent'");
    target.ivPhoto = Utils.castView(view, R.id.my_pic, "field 'ivPhoto'", ImageView.class);
    viewMyPic = view;
    // Every listener passes on the tapped view itself, so onClickEvent must tell entries apart by
    // id; a new entry needs both a case there and a block like this one. In Butter Knife the
    // debounce flag is shared by all such listeners, so a tap on any entry briefly ignores taps on
    // every other entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Each display field is looked up and cast in one call, so a view of the wrong type in the
    // layout throws here at bind time rather than on first use.
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.auth_img = Utils.findRequiredViewAsType(source, R.id.my_auth_img, "field 'auth_img'", ImageView.class);
    target.vip_show = Utils.findRequiredViewAsType(source, R.id.my_vip, "field 'vip_show'", TextView.class);
    target.vip_img = Utils.findRequiredViewAsType(source, R.id.my_vip_img, "field 'vip_img'", ImageView.class);
    target.tv_friends = Utils.findRequiredViewAsType(source, R.id.mine_friends_show, "field 'tv_friends'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.mine_collect_show, "field 'tv_collect'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.mine_deposit_quantity, "field 'tv_quantity'", TextView.class);
    target.tv_brokerage = Utils.findRequiredViewAsType(source, R.id.mine_brokerage_show, "field 'tv_brokerage'", TextView.class);
    target.total_integral = Utils.findRequiredViewAsType(source, R.id.mine_integral_total, "field 'total_integral'", TextView.class);
    target.today_integral = Utils.findRequiredViewAsType(source, R.id.mine_integral_today, "field 'today_integral'", TextView.class);
    target.total_balance = Utils.findRequiredViewAsType(source, R.id.mine_balance_total, "field 'total_balance'", TextView.class);
    target.total_bonus = Utils.findRequiredViewAsType(source, R.id.mine_bonus_total, "field 'total_bonus'", TextView.class);
    target.today_balance = Utils.findRequiredViewAsType(source, R.id.mine_balance_today, "field 'today_balance'", TextView.class);
    // Click-only views are not stored on the fragment, only in this binder.
    view = Utils.findRequiredView(source, R.id.mine_partner_layout, "method 'onClickEvent'");
    viewMinePartnerLayout = view;
    // The debouncing listener drops rapid repeat taps, so a screen opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The four offline entries follow. Each view gets its own listener instance, although every
    // instance does the same forwarding.
    view = Utils.findRequiredView(source, R.id.mine_offline_four_layout, "method 'onClickEvent'");
    viewMineOfflineFourLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_offline_one_layout, "method 'onClickEvent'");
    viewMineOfflineOneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_offline_three_layout, "method 'onClickEvent'");
    viewMineOfflineThreeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_offline_two_layout, "method 'onClickEvent'");
    viewMineOfflineTwoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The five order entries follow, bound from five down to one. How each is handled is decided
    // only by its view id in onClickEvent.
    view = Utils.findRequiredView(source, R.id.mine_order_five_layout, "method 'onClickEvent'");
    viewMineOrderFiveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_four_layout, "method 'onClickEvent'");
    viewMineOrderFourLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_one_layout, "method 'onClickEvent'");
    viewMineOrderOneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_three_layout, "method 'onClickEvent'");
    viewMineOrderThreeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_two_layout, "method 'onClickEvent'");
    viewMineOrderTwoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The balance, brokerage, deposit, friends and two integral entries follow. The tap target is
    // each enclosing layout, whose id differs from the text views bound above, such as
    // mine_balance_total.
    view = Utils.findRequiredView(source, R.id.mine_balance_layout, "method 'onClickEvent'");
    viewMineBalanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_brokerage_layout, "method 'onClickEvent'");
    viewMineBrokerageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_deposit_layout, "method 'onClickEvent'");
    viewMineDepositLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_friends_layout, "method 'onClickEvent'");
    viewMineFriendsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_integral_layout, "method 'onClickEvent'");
    viewMineIntegralLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_integral_today_layout, "method 'onClickEvent'");
    viewMineIntegralTodayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The code, ticket, merchant, collect and question entries follow the same pattern.
    view = Utils.findRequiredView(source, R.id.mine_code_layout, "method 'onClickEvent'");
    viewMineCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ticket_layout, "method 'onClickEvent'");
    viewMineTicketLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_merchant_layout, "method 'onClickEvent'");
    viewMineMerchantLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect_layout, "method 'onClickEvent'");
    viewMineCollectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_question_layout, "method 'onClickEvent'");
    viewMineQuestionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClickEvent'");
    viewMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The VIP layout and the VIP image are separate click sources. The vip_img field bound above
    // uses my_vip_img, a different id from mine_vip_img.
    view = Utils.findRequiredView(source, R.id.mine_vip_layout, "method 'onClickEvent'");
    viewMineVipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_img, "method 'onClickEvent'");
    viewMineVipImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Undoes the constructor: it clears the fragment's view fields, then detaches and drops each
   * stored click view. The fragment must not use these fields afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call fails at once instead of running
    // a partial unbind again.
    this.target = null;

    // Display fields are nulled so the fragment holds no views after its view is destroyed.
    target.ivPhoto = null;
    target.my_name = null;
    target.auth_img = null;
    target.vip_show = null;
    target.vip_img = null;
    target.tv_friends = null;
    target.tv_collect = null;
    target.tv_quantity = null;
    target.tv_brokerage = null;
    target.total_integral = null;
    target.today_integral = null;
    target.total_balance = null;
    target.total_bonus = null;
    target.today_balance = null;

    // Listeners are detached so the views no longer hold a reference to the fragment.
    viewMinePartnerLayout.setOnClickListener(null);
    // Each field is nulled right after its listener is removed, so the binder holds no views once
    // unbind returns.
    viewMinePartnerLayout = null;
    viewMineOfflineFourLayout.setOnClickListener(null);
    viewMineOfflineFourLayout = null;
    viewMineOfflineOneLayout.setOnClickListener(null);
    viewMineOfflineOneLayout = null;
    viewMineOfflineThreeLayout.setOnClickListener(null);
    viewMineOfflineThreeLayout = null;
    viewMineOfflineTwoLayout.setOnClickListener(null);
    viewMineOfflineTwoLayout = null;
    viewMineOrderFiveLayout.setOnClickListener(null);
    viewMineOrderFiveLayout = null;
    viewMineOrderFourLayout.setOnClickListener(null);
    viewMineOrderFourLayout = null;
    viewMineOrderOneLayout.setOnClickListener(null);
    viewMineOrderOneLayout = null;
    viewMineOrderThreeLayout.setOnClickListener(null);
    viewMineOrderThreeLayout = null;
    viewMineOrderTwoLayout.setOnClickListener(null);
    viewMineOrderTwoLayout = null;
    viewMineBalanceLayout.setOnClickListener(null);
    viewMineBalanceLayout = null;
    viewMineBrokerageLayout.setOnClickListener(null);
    viewMineBrokerageLayout = null;
    viewMineDepositLayout.setOnClickListener(null);
    viewMineDepositLayout = null;
    viewMineFriendsLayout.setOnClickListener(null);
    viewMineFriendsLayout = null;
    viewMineIntegralLayout.setOnClickListener(null);
    viewMineIntegralLayout = null;
    viewMineIntegralTodayLayout.setOnClickListener(null);
    viewMineIntegralTodayLayout = null;
    // viewMyPic is the photo view whose fragment field, ivPhoto, was nulled above. Nulling that
    // field does not remove the listener, so it is detached here.
    viewMyPic.setOnClickListener(null);
    viewMyPic = null;
    viewMineCodeLayout.setOnClickListener(null);
    viewMineCodeLayout = null;
    viewMineTicketLayout.setOnClickListener(null);
    viewMineTicketLayout = null;
    viewMineMerchantLayout.setOnClickListener(null);
    viewMineMerchantLayout = null;
    viewMineCollectLayout.setOnClickListener(null);
    viewMineCollectLayout = null;
    viewMineQuestionLayout.setOnClickListener(null);
    viewMineQuestionLayout = null;
    viewMineSetting.setOnClickListener(null);
    viewMineSetting = null;
    viewMineVipLayout.setOnClickListener(null);
    viewMineVipLayout = null;
    // This is the last stored view; after it, all twenty-five click sources have a null listener.
    viewMineVipImg.setOnClickListener(null);
    viewMineVipImg = null;
  }
}
