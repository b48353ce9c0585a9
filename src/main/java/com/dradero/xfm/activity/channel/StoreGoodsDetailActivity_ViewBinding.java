/*
 * Connects StoreGoodsDetailActivity to its layout: the constructor looks up every bound view into
 * the activity's fields and routes clicks on the back, evaluate and submit views to onClickEvent,
 * while unbind reverses both. The three clickable views are also held in this object's own fields,
 * because unbind has to reach them again to remove their listeners after the activity's fields are
 * cleared.
 */
package com.dradero.xfm.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.MyListView;

public class StoreGoodsDetailActivity_ViewBinding implements Unbinder {
  private StoreGoodsDetailActivity target;

  private View view2131297299;

  private View view2131297310;

  private View view2131297322;

  @UiThread
  public StoreGoodsDetailActivity_ViewBinding(StoreGoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsDetailActivity_ViewBinding(final StoreGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once, with the quoted field name in the
    // message.
    target.imgsViewPager = Utils.findRequiredViewAsType(source, R.id.store_detail_viewpager, "field 'imgsViewPager'", ViewPager.class);
    target.numImg = Utils.findRequiredViewAsType(source, R.id.store_detail_page_sign, "field 'numImg'", TextView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.store_detail_name, "field 'goods_name'", TextView.class);
    target.goods_sale = Utils.findRequiredViewAsType(source, R.id.store_detail_sale, "field 'goods_sale'", TextView.class);
    target.goods_price1 = Utils.findRequiredViewAsType(source, R.id.store_detail_price1, "field 'goods_price1'", TextView.class);
    target.goods_price2 = Utils.findRequiredViewAsType(source, R.id.store_detail_price2, "field 'goods_price2'", TextView.class);
    target.vip_price = Utils.findRequiredViewAsType(source, R.id.store_detail_vip_price, "field 'vip_price'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.store_detail_rating, "field 'rating'", RatingBar.class);
    target.store_list1 = Utils.findRequiredViewAsType(source, R.id.store_goods_detail_list1, "field 'store_list1'", MyListView.class);
    target.store_list2 = Utils.findRequiredViewAsType(source, R.id.store_goods_detail_list2, "field 'store_list2'", MyListView.class);
    target.menu_content = Utils.findRequiredViewAsType(source, R.id.store_goods_detail_content, "field 'menu_content'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.store_detail_pay_price, "field 'pay_price'", TextView.class);
    target.show_price = Utils.findRequiredViewAsType(source, R.id.store_detail_show_price, "field 'show_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_detail_back, "method 'onClickEvent'");
    // Kept so unbind can detach this listener later.
    view2131297299 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // previous one, so a quick double tap does not trigger onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_detail_look_evaluate, "method 'onClickEvent'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // All three click views share onClickEvent, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.store_detail_submit, "method 'onClickEvent'");
    view2131297322 = view;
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
    StoreGoodsDetailActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgsViewPager = null;
    target.numImg = null;
    target.goods_name = null;
    target.goods_sale = null;
    target.goods_price1 = null;
    target.goods_price2 = null;
    target.vip_price = null;
    target.rating = null;
    target.store_list1 = null;
    target.store_list2 = null;
    target.menu_content = null;
    target.pay_price = null;
    target.show_price = null;

    // Listeners are cleared so the views no longer reference this binding or, through the captured
    // target, the activity.
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
  }
}
