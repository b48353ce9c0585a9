/*
 * Shows the add-address screen. Its button sends a fixed set of address fields to the presenter's
 * addressAdd, and a reply with flag 101 shows a short toast. initEvent must build the presenter
 * before any click reaches onClickEvent.
 */
package com.dradero.xfm.activity.home;

import android.view.View;

import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.bean.GoodsAddBack;
import com.dradero.xfm.activity.home.presenter.AddressPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddressAddActivity extends BaseV2Activity implements AllView {

    private AddressPresenter goodsDetailPresenter;
    private GoodsAddBack goodsAddBack;

    public static final String CAR_OBJ_KEY = "car_obj_key";


    public AddressAddActivity() {
    }

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        goodsDetailPresenter = new AddressPresenter(this, this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds the request body as string key/value pairs: contact name, phone, default flag,
     * province, city, region and detail address. The name gets the current time in milliseconds
     * appended, so each call sends a different name.
     */
    public Map<String, String> testDb() {
        Map<String, String> para = new HashMap<>();
        para.put("name", "test.user" + System.currentTimeMillis());
        para.put("phoneNumber", "13800000000");
        // The default flag is sent as the string "1", not as a number.
        para.put("defaultStatus", "1");
        para.put("province", "广东省");
        para.put("city", "深圳市");
        para.put("region", "南山区");
        para.put("detailAddress", "300");
        return para;
    }

    @OnClick({R.id.activity_goods_detail_buy})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_goods_detail_buy:
                // A fresh map is built on each tap, so every tap sends a new add request.
                goodsDetailPresenter.addressAdd(testDb());
                break;
        }
    }

    @Override
    public void success(String data, int flag) {
        switch (flag) {
            // Flag 101 marks the add reply, and only that flag gets a toast; errors arrive through
            // onError.
            case 101:
                ToastUtil.showToastShort("address add");
                break;
        }
    }

    @Override
    public void onError(String msg) {

    }
}
