/*
 * Binds the order detail screen's views to fields of an OrderDetailActivity and routes clicks on
 * six of them to its onClickEvent. The constructor looks up each view by id in the source view and
 * checks its type. It stores the view in the activity and keeps its own reference to each
 * clickable view so that unbind can detach the listeners later. unbind reverses this: it nulls
 * every activity field and every listener, and it may run only once per binding.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

/**
 * The activity is held until unbind. The six View fields exist only so their listeners can be
 * removed, since the copy view has no field in the activity at all.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View typeLayoutView;

  private View btnPayView;

  private View btnSubmitView;

  private View btnSendView;

  private View btnCancelView;

  private View bianhaoCopyView;

  /**
   * Binds against the window's decor view, so every id below is searched across the whole activity
   * layout. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException, with the quoted field text in the message. The layout must therefore
   * contain all of these ids before the binding is built.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, remembered
    // in a binding field, and then given a listener.
    View view;
    // Fields with no click handling are fetched and type-checked in a single call.
    target.showStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status_type, "field 'showStatus'", TextView.class);
    target.kuaidi_name = Utils.findRequiredViewAsType(source, R.id.order_detail_kuaidi_name, "field 'kuaidi_name'", TextView.class);
    target.kuaidi_phone = Utils.findRequiredViewAsType(source, R.id.order_detail_kuaidi_phone, "field 'kuaidi_phone'", TextView.class);
    target.kuadi_address = Utils.findRequiredViewAsType(source, R.id.order_detail_kuadi_address, "field 'kuadi_address'", TextView.class);
    target.goods_pic = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_pic, "field 'goods_pic'", ImageView.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_title, "field 'goods_title'", TextView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_sub_title, "field 'sub_title'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_price, "field 'goods_price'", TextView.class);
    target.goods_number = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_number, "field 'goods_number'", TextView.class);
    target.buyer_remark = Utils.findRequiredViewAsType(source, R.id.order_detail_buyer_remark, "field 'buyer_remark'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price, "field 'total_price'", TextView.class);
    target.ticket_price = Utils.findRequiredViewAsType(source, R.id.order_detail_ticket_price, "field 'ticket_price'", TextView.class);
    target.freight_price = Utils.findRequiredViewAsType(source, R.id.order_detail_freight_price, "field 'freight_price'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_price, "field 'pay_price'", TextView.class);
    target.tv_bianhao = Utils.findRequiredViewAsType(source, R.id.order_detail_bianhao, "field 'tv_bianhao'", TextView.class);
    target.xiadan_time = Utils.findRequiredViewAsType(source, R.id.order_detail_xiadan_time, "field 'xiadan_time'", TextView.class);
    target.pay_way = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_way, "field 'pay_way'", TextView.class);
    target.pay_way_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_way_lay, "field 'pay_way_lay'", LinearLayout.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time, "field 'pay_time'", TextView.class);
    target.pay_time_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time_lay, "field 'pay_time_lay'", LinearLayout.class);
    target.deliver_time = Utils.findRequiredViewAsType(source, R.id.order_detail_deliver_time, "field 'deliver_time'", TextView.class);
    target.finish_show = Utils.findRequiredViewAsType(source, R.id.order_detail_finish_show, "field 'finish_show'", TextView.class);
    target.finish_time = Utils.findRequiredViewAsType(source, R.id.order_detail_finish_time, "field 'finish_time'", TextView.class);
    target.finish_time_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_finish_time_lay, "field 'finish_time_lay'", LinearLayout.class);
    target.code_layout = Utils.findRequiredViewAsType(source, R.id.order_detail_code_layout, "field 'code_layout'", RelativeLayout.class);
    target.code_number = Utils.findRequiredViewAsType(source, R.id.order_detail_code_number, "field 'code_number'", TextView.class);
    target.code_time = Utils.findRequiredViewAsType(source, R.id.order_detail_code_time, "field 'code_time'", TextView.class);
    target.code_img = Utils.findRequiredViewAsType(source, R.id.order_detail_code_img, "field 'code_img'", ImageView.class);
    target.code_status = Utils.findRequiredViewAsType(source, R.id.order_detail_code_status, "field 'code_status'", ImageView.class);
    // type_layout is both a field and a click source. The raw view is fetched first and cast
    // separately, and that same raw view is the one unbind clears.
    view = Utils.findRequiredView(source, R.id.order_detail_type_layout, "field 'type_layout' and method 'onClickEvent'");
    target.type_layout = Utils.castView(view, R.id.order_detail_type_layout, "field 'type_layout'", LinearLayout.class);
    typeLayoutView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a fast double tap reaches onClickEvent once. All six clickable views
    // call the same handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.car_layout = Utils.findRequiredViewAsType(source, R.id.order_detail_car_remark_layout, "field 'car_layout'", LinearLayout.class);
    target.car_remark = Utils.findRequiredViewAsType(source, R.id.order_detail_car_remark, "field 'car_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_btn_payment, "field 'btn_pay' and method 'onClickEvent'");
    target.btn_pay = Utils.castView(view, R.id.order_detail_btn_payment, "field 'btn_pay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn_submit, "field 'btn_sunmit' and method 'onClickEvent'");
    target.btn_sunmit = Utils.castView(view, R.id.order_detail_btn_submit, "field 'btn_sunmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn_send, "field 'btn_send' and method 'onClickEvent'");
    target.btn_send = Utils.castView(view, R.id.order_detail_btn_send, "field 'btn_send'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn_cancel, "field 'btn_cancel' and method 'onClickEvent'");
    target.btn_cancel = Utils.castView(view, R.id.order_detail_btn_cancel, "field 'btn_cancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.btn_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_lay, "field 'btn_lay'", LinearLayout.class);
    target.refund_layout = Utils.findRequiredViewAsType(source, R.id.order_detail_refund_layout, "field 'refund_layout'", RelativeLayout.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.order_detail_buyer_refund, "field 'tv_refund'", TextView.class);
    // The copy view gets a listener but no activity field, so bianhaoCopyView is the only
    // reference to it in this binding.
    view = Utils.findRequiredView(source, R.id.order_detail_bianhao_copy, "method 'onClickEvent'");
    bianhaoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * target is read and nulled before anything else, so a second call fails fast with
   * IllegalStateException instead of running on cleared views. CallSuper marks that an override
   * must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to the view tree. Activity code
    // that reads them after unbind sees null.
    target.showStatus = null;
    target.kuaidi_name = null;
    target.kuaidi_phone = null;
    target.kuadi_address = null;
    target.goods_pic = null;
    target.goods_title = null;
    target.sub_title = null;
    target.goods_price = null;
    target.goods_number = null;
    target.buyer_remark = null;
    target.total_price = null;
    target.ticket_price = null;
    target.freight_price = null;
    target.pay_price = null;
    target.tv_bianhao = null;
    target.xiadan_time = null;
    target.pay_way = null;
    target.pay_way_lay = null;
    target.pay_time = null;
    target.pay_time_lay = null;
    target.deliver_time = null;
    target.finish_show = null;
    target.finish_time = null;
    target.finish_time_lay = null;
    target.code_layout = null;
    target.code_number = null;
    target.code_time = null;
    target.code_img = null;
    target.code_status = null;
    target.type_layout = null;
    target.car_layout = null;
    target.car_remark = null;
    target.btn_pay = null;
    target.btn_sunmit = null;
    target.btn_send = null;
    target.btn_cancel = null;
    target.btn_lay = null;
    target.refund_layout = null;
    target.tv_refund = null;

    // Listeners are removed too, because each anonymous listener captures the activity. Leaving
    // them set would keep routing clicks to an unbound activity and keep it referenced.
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    bianhaoCopyView.setOnClickListener(null);
    bianhaoCopyView = null;
  }
}
