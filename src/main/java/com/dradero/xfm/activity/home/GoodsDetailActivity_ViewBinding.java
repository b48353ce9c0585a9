/*
 * Connects GoodsDetailActivity to the views in its layout and sends clicks on five of them to its
 * onClickEvent method. The constructor looks up each view by id in a source view, stores it in the
 * activity's matching field and attaches a click listener where one is needed.
 * Utils.findRequiredView and findRequiredViewAsType throw if an id is not present, so the
 * activity's layout must contain every id listed here. unbind undoes all of this once, clearing
 * the activity's fields and detaching every listener that was set.
 */
package com.dradero.xfm.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.ObservableScrollView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so that a second unbind call fails.
   */
  private GoodsDetailActivity target;

  /**
   * These five fields hold each view that has a click listener, so unbind can detach it later. The
   * share and collect layouts have no field in the activity, so these fields are the only
   * references to them.
   */
  private View view2131296435;

  private View view2131296433;

  private View view2131296417;

  private View view2131296432;

  private View view2131296419;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // With no source given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.ac_goods_detail_status_bar, "field 'statusBar'");
    // findRequiredViewAsType finds the view and casts it in one step, and it throws if the view is
    // not the expected class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.imgsViewPager = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_viewpage, "field 'imgsViewPager'", ViewPager.class);
    target.numImg = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_page_sign, "field 'numImg'", TextView.class);
    target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_title, "field 'txtGoodsTitle'", TextView.class);
    target.txtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_price, "field 'txtGoodsPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_price1, "field 'txtPrice'", TextView.class);
    target.txtVipPrice = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_price2, "field 'txtVipPrice'", TextView.class);
    // The description names both the field and the method, so a failure message shows which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.activity_goods_detail_shopping_layout, "field 'shopping_layout' and method 'onClickEvent'");
    // castView reuses the view that was just found instead of searching the tree again.
    target.shopping_layout = Utils.castView(view, R.id.activity_goods_detail_shopping_layout, "field 'shopping_layout'", LinearLayout.class);
    view2131296435 = view;
    // Each of the five listeners passes the clicked view to the same onClickEvent, so the activity
    // must tell the clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_detail_shopping, "field 'tv_shopping' and method 'onClickEvent'");
    target.tv_shopping = Utils.castView(view, R.id.activity_goods_detail_shopping, "field 'tv_shopping'", TextView.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_detail_buy, "field 'tv_buy' and method 'onClickEvent'");
    target.tv_buy = Utils.castView(view, R.id.activity_goods_detail_buy, "field 'tv_buy'", TextView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.webviewImgs = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_webview, "field 'webviewImgs'", WebView.class);
    target.collect_img = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_collect_img, "field 'collect_img'", ImageView.class);
    target.collect_show = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_collect_show, "field 'collect_show'", TextView.class);
    // The share layout only needs a click handler, so it is found without a cast and is not stored
    // in the activity.
    view = Utils.findRequiredView(source, R.id.activity_goods_detail_share_layout, "method 'onClickEvent'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_detail_collect_layout, "method 'onClickEvent'");
    view2131296419 = view;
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
    GoodsDetailActivity target = this.target;
    // Calling unbind a second time fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to views of the layout.
    target.statusBar = null;
    target.mScrollView = null;
    target.imgsViewPager = null;
    target.numImg = null;
    target.txtGoodsTitle = null;
    target.txtGoodsPrice = null;
    target.txtPrice = null;
    target.txtVipPrice = null;
    target.shopping_layout = null;
    target.tv_shopping = null;
    target.tv_buy = null;
    target.webviewImgs = null;
    target.collect_img = null;
    target.collect_show = null;

    // Each anonymous listener captures target, so removing the listeners stops views that outlive
    // the binding from keeping the activity alive.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
