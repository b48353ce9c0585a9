/*
 * Confirm-order screen that either buys one SKU directly or settles cart items, then submits the
 * order and routes to payment. When a SKU arrives in the intent, it builds a one-row item list
 * locally; otherwise it asks GoodsBuyPresenter for the cart settlement. Presenter replies return
 * through success with a numeric flag that selects the handler. The item list, addressId,
 * ticketMoney and payMoney are shared between the quantity callbacks, the price total, the submit
 * maps and the payment decision. Address and coupon pickers answer through onActivityResult, and
 * the car model arrives as an EventBus event.
 */
package com.dradero.xfm.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.address.SelectAddressActivity;
import com.dradero.xfm.activity.address.bean.ConsumerData;
import com.dradero.xfm.activity.car.CarBrandActivity;
import com.dradero.xfm.activity.car.CarStoreActivity;
import com.dradero.xfm.activity.home.adapter.GoodsBuyAdapter;
import com.dradero.xfm.activity.home.bean.ConfirmOrderResult;
import com.dradero.xfm.activity.home.bean.GoodsDetailSku;
import com.dradero.xfm.activity.home.bean.QuantityBean;
import com.dradero.xfm.activity.home.bean.UmsMemberReceiveAddress;
import com.dradero.xfm.activity.home.presenter.AddressPresenter;
import com.dradero.xfm.activity.home.presenter.GoodsBuyPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.activity.offline.bean.StoreOrder;
import com.dradero.xfm.activity.shopping.bean.ShoppingCart;
import com.dradero.xfm.activity.ticket.MyTicketActivity;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 立即购买
 */
public class GoodsBuyActivity extends BaseV2Activity implements AllView {
    @BindView(R.id.activity_confirm_order_address_rl)
    protected RelativeLayout rlayoutAddress;
    @BindView(R.id.activity_confirm_order_addr_default)
    protected TextView txtAddrDefault;
    @BindView(R.id.activity_confirm_order_add_addr)
    protected TextView txtAddAddr;
    @BindView(R.id.activity_confirm_order_addr_name)
    protected TextView txtAddrName;
    @BindView(R.id.activity_confirm_order_addr_phone)
    protected TextView txtAddrPhone;
    @BindView(R.id.activity_confirm_order_addr_detail)
    protected TextView txtAddrDetail;
    @BindView(R.id.activity_confirm_order_goods_total)
    protected TextView txtTotalPrice;
    @BindView(R.id.activity_confirm_order_edit_msg)
    protected EditText et_remark;
    @BindView(R.id.activity_confirm_order_bottom)
    protected RelativeLayout bottom_layout;
    @BindView(R.id.activity_goods_buy_line1)
    protected View line1;
    @BindView(R.id.activity_goods_buy_line2)
    protected View line2;
    @BindView(R.id.activity_goods_buy_line3)
    protected View line3;
    @BindView(R.id.activity_goods_buy_car_type_layout)
    protected LinearLayout type_layout;
    @BindView(R.id.activity_goods_buy_car_store_layout)
    protected LinearLayout store_layout;
    @BindView(R.id.activity_goods_buy_car_type)
    protected TextView car_type;
    @BindView(R.id.activity_goods_buy_ticket_layout)
    protected LinearLayout ticket_layout;
    @BindView(R.id.activity_goods_buy_ticket)
    protected TextView tv_ticket;
    @BindView(R.id.activity_goods_buy_list)
    protected MyListView listView;
    private GoodsBuyAdapter buyAdapter;
    /**
     * 收货地址id，提交订单时作为memberReceiveAddressId
     */
    public String addressId;
    /**
     * Returned by the cart settlement reply (flag 100) and sent back unchanged in the cart submit
     * map.
     */
    private String orderKey;
    /**
     * Stays 1 here; it is passed to carDetail and sent as the "way" parameter of the cart submit.
     */
    private int way = 1;
    public static final String CAR_SKU_KEY = "car_sku_key";
    public static final String CAR_OBJ_KEY = "car_obj_key";
    private String cartIds;
    private List<ShoppingCart> cartList;
    private GoodsDetailSku goodsDetailSku;
    private GoodsBuyPresenter goodsDetailPresenter;
    AddressPresenter addressPresenter;
    /**
     * Coupon deduction subtracted from the item total; 0 until a coupon with a non-empty amount is
     * chosen.
     */
    private float ticketMoney;
    /**
     * Last computed total after the coupon, which can go negative; orderCommitSuss reads it to
     * decide whether payment is skipped.
     */
    private float payMoney;
    /**
     * Sent as cardId on the direct-purchase submit; stays null when no coupon was picked.
     */
    private String ticketId;
    /**
     * True only for a direct purchase whose product type matches the literal checked in initData;
     * it makes the car model mandatory at submit.
     */
    private boolean isCar = false;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_goods_buy;
    }

    @Override
    protected void initView() {
        // The check avoids registering twice if this runs again while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("确认订单");
    }

    @Override
    protected void initEvent() {
        goodsDetailPresenter = new GoodsBuyPresenter(GoodsBuyActivity.this, this);
        addressPresenter = new AddressPresenter(GoodsBuyActivity.this, this);
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            cartIds = bundle.getString(CAR_OBJ_KEY);
            goodsDetailSku = (GoodsDetailSku) bundle.getSerializable(CAR_SKU_KEY);
        }
        // Uses the presenters built in initEvent, so initEvent must have run first; the address
        // list comes back as flag 200.
        addressPresenter.addressList();
        // No SKU in the extras means a cart checkout, and the item list then arrives
        // asynchronously as flag 100.
        if (goodsDetailSku == null) {
            goodsDetailPresenter.carDetail(cartIds, way);
        } else {
            createCartList();
        }

        // The coupon row appears only for a direct purchase whose SKU has a card type, which also
        // guarantees that goodsDetailSku is non-null when that row is tapped.
        if (goodsDetailSku != null && !TextUtils.isEmpty(goodsDetailSku.getCardType())) {
            line1.setVisibility(View.VISIBLE);
            ticket_layout.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.GONE);
            ticket_layout.setVisibility(View.GONE);
        }

        // The car model and store rows appear only for this product type, so their click handlers
        // can rely on goodsDetailSku being set.
        if (goodsDetailSku != null && TextUtils.equals(goodsDetailSku.getProductType(),"xfm_c_100")) {
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            type_layout.setVisibility(View.VISIBLE);
            store_layout.setVisibility(View.VISIBLE);
            isCar = true;
        } else {
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            type_layout.setVisibility(View.GONE);
            store_layout.setVisibility(View.GONE);
            isCar = false;
        }
    }

    /**
     * Builds a single cart row from the SKU; it has no cart id, so this path submits through
     * commitOrder1 instead.
     */
    private void createCartList() {
        UserInfo userInfo = BApplication.getInstance().getUserInfo();
        cartList = new ArrayList<>();
        ShoppingCart shoppingCart = new ShoppingCart();
        // A VIP is a user with getIsVip() equal to 1 and gets the VIP price; a null user gets the
        // normal price.
        if (userInfo != null && userInfo.getIsVip() == 1) {
            shoppingCart.setPrice(goodsDetailSku.getVipPrice());
        } else {
            shoppingCart.setPrice(goodsDetailSku.getPrice());
        }
        shoppingCart.setProductId(goodsDetailSku.getProductId());
        shoppingCart.setProductName(goodsDetailSku.getProductName());
        shoppingCart.setProductPic(goodsDetailSku.getPic());
        // A direct purchase starts at quantity 1; the adapter callbacks then adjust it.
        shoppingCart.setQuantity(1);
        shoppingCart.setProductAttr(goodsDetailSku.getSpData());
        cartList.add(shoppingCart);
        showCheckGoods();
    }

    @Override
    @OnClick({R.id.activity_confirm_order_btn_submit, R.id.activity_confirm_order_address_rl, R.id.activity_goods_buy_car_type_layout
            , R.id.activity_goods_buy_car_store_layout, R.id.activity_goods_buy_ticket_layout})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_confirm_order_address_rl:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_select", true);
                bundle.putString("address_id", addressId);
                // The current addressId is passed so the picker can mark it; the picker's answer
                // is handled in onActivityResult.
                IntentUtil.gotoActivityForResult(this, SelectAddressActivity.class, bundle, 6020);
                break;
            case R.id.activity_confirm_order_btn_submit:
                // Validation runs in order, address first and then the car model, and each failure
                // stops the submit with a toast.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.showToastShort("请先选择收货地址！");
                    return;
                }
                if (TextUtils.isEmpty(car_type.getText()) && isCar) {
                    ToastUtil.showToastShort("请先选择车辆型号！");
                    return;
                }
                // A null SKU means a cart checkout, which sends the cart map; otherwise the
                // direct-purchase map is sent.
                if (goodsDetailSku == null) {
                    goodsDetailPresenter.commitOrder(commitOrder());
                } else {
                    goodsDetailPresenter.commitOnlyOrder(commitOrder1());
                }
                // The loading dialog is closed again in onError, payOrder or paySuccess.
                LoadingProcessUtil.getInstance().showProcess(this);
                break;
            case R.id.activity_goods_buy_car_type_layout:
                IntentUtil.gotoActivity(this, CarBrandActivity.class);
                break;
            case R.id.activity_goods_buy_car_store_layout:
                Bundle bundle1 = new Bundle();
                // The store picker is keyed by the SKU's product id.
                bundle1.putString("xfm_store_key", goodsDetailSku.getProductId());
                IntentUtil.gotoActivity(this, CarStoreActivity.class, bundle1);
                break;
            case R.id.activity_goods_buy_ticket_layout:
                Bundle bundle2 = new Bundle();
                bundle2.putString("xfm_ticket_key", goodsDetailSku.cardType);
                // The coupon picker receives the SKU's card type and returns ticketId and
                // ticketMoney.
                IntentUtil.gotoActivityForResult(this, MyTicketActivity.class, bundle2, 6021);
                break;
        }
    }

    /**
     * A new adapter is built each time the item list is replaced, and the total is then
     * recomputed.
     */
    private void showCheckGoods() {
        buyAdapter = new GoodsBuyAdapter(this, cartList, new GoodsBuyCallback());
        listView.setAdapter(buyAdapter);
        showTotalPrice();
    }

    /**
     * Sums price times quantity over all rows and subtracts the coupon. For example, rows "10.5"×2
     * and "3"×1 give 24; a 5 coupon leaves 19, while a 30 coupon gives -6, which is shown as
     * "0.00". Prices must parse as floats, or parseFloat throws.
     */
    private void showTotalPrice() {
        if (cartList == null || cartList.size() == 0)
            return;
        float totalMoney = 0;
        for (int i = 0; i < cartList.size(); i++) {
            totalMoney = totalMoney + Float.parseFloat(cartList.get(i).getPrice()) * cartList.get(i).getQuantity();
        }
        payMoney = totalMoney - ticketMoney;
        if (payMoney > 0.0f) {
            txtTotalPrice.setText(StringUtil.getFormatPrice(payMoney));
        } else {
            txtTotalPrice.setText("0.00");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by the returned result code: 6020 carries the selected address, and
        // 6021 carries the coupon.
        if (resultCode == 6020) {
            if (data.getExtras() != null) {
                ConsumerData bean = (ConsumerData) data.getExtras().getSerializable("selected_address");
                onDefaultAddress(bean);
            }
        } else if (resultCode == 6021) {
            if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                ticketId = bundle.getString("ticketId");
                String money = bundle.getString("ticketMoney");
                // An empty amount resets the deduction to 0 and shows the no-coupon text in grey.
                if (TextUtils.isEmpty(money)) {
                    ticketMoney = 0.0f;
                    tv_ticket.setText("暂无优惠券");
                    tv_ticket.setTextColor(getResources().getColor(R.color.black_999));
                } else {
                    ticketMoney = Float.parseFloat(money);
                    tv_ticket.setText("- " + StringUtil.getPrice(money));
                    tv_ticket.setTextColor(getResources().getColor(R.color.red));
                }
                // Recomputes so the new deduction shows in the total at once.
                showTotalPrice();
            }
        }
    }

    /**
     * 选择了地址回调
     */
    public void onDefaultAddress(ConsumerData bean) {
        // A null address hides the name, phone and detail and shows the add-address prompt, but it
        // leaves any earlier addressId untouched.
        boolean isEmpty = bean == null;
        txtAddrName.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        txtAddrPhone.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        txtAddrDetail.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        txtAddAddr.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            txtAddrDefault.setVisibility(View.GONE);
        } else {
            addressId = bean.getAddress_id();
            txtAddrName.setText(bean.getConsignee());
            txtAddrPhone.setText(bean.getMobile());
            // Strips the leading country segment "中国," from the full address before showing it.
            txtAddrDetail.setText(bean.getAllAddress().replace("中国,", ""));
        }
    }

    /**
     * Cart submit map. Cart ids and per-item quantities are serialized as JSON arrays in the same
     * order as cartList.
     */
    public Map<String, String> commitOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("memberReceiveAddressId", addressId);
        map.put("cartIds", getCartIdsString());
        map.put("orderKey", orderKey);
        map.put("way", String.valueOf(way));
        //对应购物车数据对应的购买数量的Bean集合
        map.put("cartAttr", getQuantityStr());
        return map;
    }

    /**
     * Direct-purchase submit map. It reads the quantity from the only row; carRemark is the car
     * model text, which is an empty string for non-car goods.
     */
    public Map<String, String> commitOrder1() {
        Map<String, String> map = new HashMap<>();
        map.put("memberReceiveAddressId", addressId);
        map.put("productId", goodsDetailSku.getProductId());
        map.put("skuId", goodsDetailSku.getId());
        map.put("quantity", cartList.get(0).getQuantity() + "");
        map.put("carRemark", car_type.getText().toString());
        map.put("cardId",ticketId);
        return map;
    }

    /**
     * For example, rows with ids "a" and "b" give ["a","b"]; a null or empty list gives "[]".
     */
    private String getCartIdsString() {
        List<String> list = new ArrayList<>();
        if (cartList != null && cartList.size() > 0) {
            for (int i = 0; i < cartList.size(); i++) {
                list.add(cartList.get(i).getId());
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * Pairs each cart id with its current quantity, so that changes made with plus and minus reach
     * the server.
     */
    private String getQuantityStr() {
        List<QuantityBean> list = new ArrayList<>();
        if (cartList != null && cartList.size() > 0) {
            for (int i = 0; i < cartList.size(); i++) {
                QuantityBean quantityBean = new QuantityBean();
                quantityBean.setId(cartList.get(i).getId());
                quantityBean.setQuantity(cartList.get(i).getQuantity());
                list.add(quantityBean);
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * 提交订单成功
     */
    public void orderCommitSuss(String data) {
        StoreOrder bean = (new Gson()).fromJson(data, StoreOrder.class);
        // Payment is skipped only when both the local total and the server's payAmount are zero;
        // otherwise the order goes to the payment screen.
        if (payMoney <= 0.0f && Float.parseFloat(bean.getPayAmount()) == 0f) {
            payResult(bean);
        } else {
            payOrder(bean);
        }
    }

    /**
     * Settles a zero-amount order through payBySystem with payType "3"; the reply is flag 204,
     * which leads to paySuccess.
     */
    private void payResult(StoreOrder bean) {
        Map<String, String> map = new HashMap<>();
        map.put("orderParentSn", bean.getOrderSn());
        map.put("businessType", bean.getBusinessType());
        map.put("payType", "3");
        goodsDetailPresenter.payBySystem(map);
    }

    private void payOrder(StoreOrder bean) {
        LoadingProcessUtil.getInstance().closeProcess();
        Bundle bundle = new Bundle();
        // Round-tripping through float normalizes the amount text, so "12.50" becomes "12.5".
        bundle.putString("pay_money_key", "" + Float.parseFloat(bean.getPayAmount()));
        bundle.putString("order_sn_key", bean.getOrderSn());
        bundle.putString("order_type_key", bean.getBusinessType());
        bundle.putString("activity_type_key", "online");
        IntentUtil.gotoActivity(this, OrderPayActivity.class, bundle);
        IntentUtil.exitAnim(this);
        GoodsBuyActivity.this.finish();
    }

    public List<UmsMemberReceiveAddress> dataConvert(String data) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds UmsMemberReceiveAddress
        // objects rather than maps.
        Type type = new TypeToken<ArrayList<UmsMemberReceiveAddress>>() {
        }.getType();
        List<UmsMemberReceiveAddress> addrsssList = gson.fromJson(data, type);
        return addrsssList;
    }

    /**
     * No addresses clears addressId, so submit is blocked. A single address is shown directly.
     * With several, the first one marked default is shown, and if none is marked, nothing is
     * selected.
     */
    void addListBack(String data) {
        List<UmsMemberReceiveAddress> addrsssList = dataConvert(data);
        if (addrsssList == null || addrsssList.size() == 0) {
            addressId = null;
            return;
        }
        if (addrsssList != null && addrsssList.size() == 1) {
            onDefaultAddress(addrsssList.get(0).convert());
            return;
        } else {//有多个地址时显示默认地址
            for (UmsMemberReceiveAddress one : addrsssList) {
                if (one.isDefaultStatus()) {
                    onDefaultAddress(one.convert());
                    break;
                }
            }
        }
    }

    @Override
    public void success(String data, int flag) {
        // Flags 101 and 106 are handled the same way, since both carry a submitted order. Unlisted
        // flags are ignored.
        switch (flag) {
            case 100://购物车结算计算
                ConfirmOrderResult confirmOrderResult = new Gson().fromJson(data, ConfirmOrderResult.class);
                orderKey = confirmOrderResult.getOrderKey();
                // The server's cart rows replace the list; they carry the ids and stock limits
                // used by submit and by plus.
                cartList = confirmOrderResult.getCartItemList();
                showCheckGoods();
                break;
            case 101:
                orderCommitSuss(data);
                break;
            case 200: //收货地址列表返回
                addListBack(data);
                break;
            case 204:
                paySuccess();
                break;
            case 106:
                orderCommitSuss(data);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Subscribe
    public void onEventBus(EventBusBean evenBean) {
        // Event 10003 carries the chosen car model text, which the submit check and carRemark both
        // read.
        if (evenBean.getWhat() == 10003) {
            car_type.setText(evenBean.getMsg());
        }
    }

    private class GoodsBuyCallback implements GoodsBuyAdapter.Callback {

        @Override
        public void minus(int position) {
            // Quantity never drops below 1; a tap at 1 is ignored.
            int goods_num = cartList.get(position).getQuantity();
            if (goods_num > 1) {
                goods_num = goods_num - 1;
                cartList.get(position).setQuantity(goods_num);
                buyAdapter.notifyDataSetChanged();
                showTotalPrice();
            }
        }

        @Override
        public void plus(int position) {
            // The quantity can rise only while it is below both the stock and the per-order
            // maximum.
            int goods_num = cartList.get(position).getQuantity();
            int stock_num = cartList.get(position).getStock();
            int maxBuyNumber = cartList.get(position).getMaxBuyNumber();

            // Zero stock stops the increase at once with an out-of-stock toast.
            if (stock_num == 0) {
                ToastUtil.showToastShort("库存不足");
                return;
            }

            // With stock 5 and max 3, a tap at quantity 3 shows the maximum toast and no increase
            // happens. With stock 2 and max 5, a tap at 2 shows no toast and still does not
            // increase.
            if (goods_num <= stock_num && goods_num == maxBuyNumber) {
                ToastUtil.showToastShort("最大可购买" + maxBuyNumber + "件");
            }

            {
                if (goods_num < Math.min(maxBuyNumber, stock_num)) {
                    goods_num = goods_num + 1;
                    cartList.get(position).setQuantity(goods_num);
                    buyAdapter.notifyDataSetChanged();
                    showTotalPrice();
                }
            }
        }

    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        // The screen closes after opening the result page, so Back does not return to a paid
        // order.
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("支付成功");
        Bundle bundle = new Bundle();
        bundle.putString("activity_type_key", "online");
        IntentUtil.gotoActivity(this, PayStateActivity.class, bundle);
        IntentUtil.exitAnim(GoodsBuyActivity.this);
        GoodsBuyActivity.this.finish();
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            bottom_layout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy, so events are no longer delivered to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
