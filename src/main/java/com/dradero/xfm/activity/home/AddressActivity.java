/*
 * Shows the address screen: initEvent builds the presenter, initData asks it for the address list,
 * and the reply comes back through success with flag 100. The one bound button opens
 * AddressAddActivity.
 */
package com.dradero.xfm.activity.home;

import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.presenter.AddressPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;

import java.util.List;

public class AddressActivity extends BaseV2Activity implements AllView {

    private AddressPresenter goodsDetailPresenter;

    public AddressActivity() {
    }

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // The presenter gets this activity as both context and AllView callback, and it must exist
        // before initData calls it.
        goodsDetailPresenter = new AddressPresenter(this, this);
    }

    @Override
    protected void initData() {
        // The address list arrives later through success, not as a return value.
        goodsDetailPresenter.addressList();
    }

    @OnClick({R.id.activity_goods_detail_buy})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_goods_detail_buy:
                IntentUtil.gotoActivity(AddressActivity.this, AddressAddActivity.class);
                break;
        }
    }

    @Override
    public void success(String data, int flag) {
        // Replies are told apart only by the integer flag the presenter passes in; any other flag
        // is ignored.
        switch (flag) {
            case 100:
                // With List.class and no type token, Gson gives a list of generic maps, not typed
                // address beans.
                List addressBacks = new Gson().fromJson(data, List.class);

                break;
        }
    }

    @Override
    public void onError(String msg) {

    }
}
