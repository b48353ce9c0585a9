/*
 * Lets the user pay a store an amount they type in. The store's icon and name come from a
 * StorePayBean passed in the intent extras. The submit button sends the amount, store id and store
 * name through GoodsBuyPresenter. When success arrives with flag 107, the reply is parsed as a
 * StoreOrder, and OrderPayActivity is opened with the typed amount, order number and business type
 * before this screen closes. The overrides at the end turn off the base class's default title and
 * bar and ask it to clear the status bar.
 */
package com.dradero.xfm.activity.offline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.dradero.xfm.activity.home.presenter.GoodsBuyPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.offline.bean.StoreOrder;
import com.dradero.xfm.activity.offline.bean.StorePayBean;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付
 */
public class StorePayActivity extends BaseV2Activity implements AllView {
    @BindView(R.id.store_pay_icon)
    protected ImageView icon;
    @BindView(R.id.store_pay_name)
    protected TextView tv_name;
    @BindView(R.id.store_pay_money)
    protected EditText pay_money;
    public static final String STORE_INFO_KEY = "store_info_key";
    private StorePayBean storeInfo;
    private GoodsBuyPresenter buyPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_pay;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.pay_bar_h));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave storeInfo null, and initEvent then skips filling the header.
            storeInfo = (StorePayBean) bundle.getSerializable(STORE_INFO_KEY);
        }
    }

    @Override
    protected void initEvent() {
        buyPresenter = new GoodsBuyPresenter(this, this);
        if (storeInfo != null) {
            GlideImageUtil.loadHeadImg(icon, storeInfo.getStoreIcon(), R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
            tv_name.setText(storeInfo.getStoreName());
        }
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, false);
    }

    @Override
    @OnClick({R.id.store_pay_back, R.id.store_pay_submit})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.store_pay_back:
                onBackPressed();
                break;
            case R.id.store_pay_submit:
                // Only an empty field is rejected; any other text goes into totalFee as typed.
                if (TextUtils.isEmpty(pay_money.getText().toString())) {
                    ToastUtil.showToastShort("请输入支付金额！");
                    return;
                }
                buyPresenter.offlineCodeOrder(commitOrder());
                break;
        }
    }

    /**
     * Builds the request body: totalFee is the entered text, while storeId and storeName come from
     * the StorePayBean.
     */
    private Map<String, String> commitOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("totalFee", pay_money.getText().toString());
        map.put("storeId", storeInfo.getStoreId());
        map.put("storeName", storeInfo.getStoreName());
        return map;
    }

    @Override
    public void success(String data, int flag) {
        // Only the response tagged 107 is handled; other flags are ignored.
        if (flag == 107) {
            StoreOrder bean = new Gson().fromJson(data, StoreOrder.class);
            Bundle bundle = new Bundle();
            // The amount passed on is the typed text, not a value from the reply, unlike the
            // product flow, which uses getPayAmount.
            bundle.putString("pay_money_key", pay_money.getText().toString());
            bundle.putString("order_sn_key", bean.getOrderSn());
            bundle.putString("order_type_key", bean.getBusinessType());
            // Passes scan as the activity type, where StoreOrderConfirmActivity passes offline.
            bundle.putString("activity_type_key", "scan");
            IntentUtil.gotoActivity(this, OrderPayActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // Only a toast, because this screen shows no loading dialog that would need closing.
        ToastUtil.showToastShort(msg);
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }
}
