/*
 * Shows a confirmation screen for buying one store product and turns it into an order. initView
 * reads a StoreListBean from the intent extras, and showStoreOrder fills the views with its
 * picture, its name and either the VIP or the regular price. The plus and minus buttons step the
 * quantity, bounded by 1 below and by remaining stock and the per-user limit above. Submit sends
 * productId and quantity through GoodsBuyPresenter and shows a loading dialog. The AllView
 * callbacks then handle the reply: success with flag 102 opens OrderPayActivity with the returned
 * pay amount, order number and business type, and onError toasts the message and closes the
 * dialog.
 */
package com.dradero.xfm.activity.offline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.bean.StoreListBean;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.dradero.xfm.activity.home.presenter.GoodsBuyPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.activity.offline.bean.StoreOrder;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class StoreOrderConfirmActivity extends BaseV2Activity implements AllView {
    /**
     * Extras key under which the caller must put the serialized StoreListBean; initView reads it
     * back with getSerializable.
     */
    public static final String STORE_ORDER_KEY = "STORE_ORDER_KEY";
    @BindView(R.id.store_order_confirm_icon)
    protected ImageView order_icon;
    @BindView(R.id.store_order_confirm_title)
    protected TextView order_title;
    @BindView(R.id.store_order_confirm_price)
    protected TextView order_price;
    @BindView(R.id.store_order_confirm_total_price)
    protected TextView total_price;
    @BindView(R.id.store_order_confirm_phone)
    protected TextView phone;
    @BindView(R.id.view_num_add_or_sub_number)
    protected TextView txtBuyNumber;
    @BindView(R.id.store_order_confirm_pay_price)
    protected TextView pay_price;
    private StoreListBean storeListBean;
    /**
     * Chosen once in showStoreOrder; showTotalPrice parses it as a float, so it must hold a
     * numeric string.
     */
    private String showPrice;
    /**
     * Quantity sent with the order; minus never takes it below 1, and plus raises it only while it
     * is below min(maxBuyNumber, stock_num).
     */
    private int goods_num = 1;
    private int stock_num;
    private int maxBuyNumber;
    private GoodsBuyPresenter buyPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_order_confirm;
    }

    @Override
    protected void initView() {
        txtTitle.setText("提交订单");
        // Without extras nothing is shown and storeListBean stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeListBean = (StoreListBean) bundle.getSerializable(STORE_ORDER_KEY);
            showStoreOrder();
        }
    }

    private void showStoreOrder() {
        GlideImageUtil.loadImage(order_icon, storeListBean.getPic());
        order_title.setText(storeListBean.getName());
        // When getUserInfo returns null the method stops after the image and name, so price,
        // phone, stock and limit keep their defaults.
        UserInfo userInfo = BApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // isVip equal to 1 selects the VIP price; any other value uses the regular price.
        if (userInfo.getIsVip() == 1) {
            showPrice = storeListBean.getVipPrice();
        } else {
            showPrice = storeListBean.getPrice();
        }
        order_price.setText(StringUtil.getPrice(showPrice));
        phone.setText(userInfo.getPhone());
        txtBuyNumber.setText("1");
        total_price.setText(StringUtil.getPrice(showPrice));
        pay_price.setText(StringUtil.getPrice(showPrice));
        // Stock and per-user limit read here are the two bounds checked by the plus button.
        stock_num = storeListBean.getResidueStock();
        maxBuyNumber = storeListBean.getPromotionPerLimitstar();
        // 0 means no per-user purchase limit
        if (maxBuyNumber == 0) {
            maxBuyNumber = 9999;
        }
    }

    @Override
    protected void initEvent() {
        // The presenter receives this activity in both constructor arguments; success and onError
        // are the AllView callbacks this class implements.
        buyPresenter = new GoodsBuyPresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.store_order_confirm_submit, R.id.view_num_add_or_sub_btn_plus, R.id.view_num_add_or_sub_btn_sub})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.store_order_confirm_submit:
                // Request body: the product id and the current quantity as a string.
                Map<String, String> map = new HashMap<>();
                map.put("productId", storeListBean.getId());
                map.put("quantity", "" + goods_num);
                buyPresenter.commitOfflineOrder(map);
                // The dialog shown here is closed in success for flag 102 or in onError.
                LoadingProcessUtil.getInstance().showProcess(this, "生成订单中...");
                break;
            case R.id.view_num_add_or_sub_btn_plus:
                // Out of stock, or the quantity already equals the stock: toast and leave it
                // unchanged. For example, with stock 2 and quantity 2 the method returns here.
                if (stock_num == 0 || goods_num >= stock_num) {
                    ToastUtil.showToastShort("库存不足");
                    return;
                }
                // This only warns, and the next check decides whether to increment. With stock 5,
                // limit 3 and quantity 3, it toasts the limit, and 3 < min(3, 5) fails, so the
                // quantity stays 3.
                if (goods_num <= stock_num && goods_num >= maxBuyNumber) {
                    ToastUtil.showToastShort("最大可购买" + maxBuyNumber + "件");
                }
                if (goods_num < Math.min(maxBuyNumber, stock_num)) {
                    goods_num++;
                    showTotalPrice();
                }

                break;
            case R.id.view_num_add_or_sub_btn_sub:
                if (goods_num > 1) {
                    goods_num--;
                    showTotalPrice();
                }
                break;
        }
    }

    private void showTotalPrice() {
        // Total is unit price times quantity, e.g. "12.50" × 3 gives 37.5, written to both the
        // total and the payable views.
        float f_price = Float.parseFloat(showPrice)*goods_num;
        total_price.setText(StringUtil.getPrice(f_price));
        pay_price.setText(StringUtil.getPrice(f_price));
        txtBuyNumber.setText(""+goods_num);
    }

    @Override
    public void success(String data, int flag) {
        // Only the response tagged 102 is handled; the dialog is closed before the reply is
        // parsed.
        if (flag == 102) {
            LoadingProcessUtil.getInstance().closeProcess();
            StoreOrder bean = new Gson().fromJson(data, StoreOrder.class);
            Bundle bundle = new Bundle();
            bundle.putString("pay_money_key", bean.getPayAmount());
            bundle.putString("order_sn_key", bean.getOrderSn());
            bundle.putString("order_type_key", bean.getBusinessType());
            // Passes offline as the activity type, where StorePayActivity passes scan.
            bundle.putString("activity_type_key", "offline");
            IntentUtil.gotoActivity(this, OrderPayActivity.class, bundle);
            // finish removes this screen from the back stack, so going back from the payment
            // screen does not return here.
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
