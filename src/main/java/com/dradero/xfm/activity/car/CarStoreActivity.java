/*
 * Lists the service stores for one item, with pull-to-refresh and a placeholder for an empty
 * result. The item id arrives under XFM_STORE_KEY and is handed to CarStorePresenter, which owns
 * the store list and the scroll listener attached to the RecyclerView. Whenever a success callback
 * tagged 100 arrives, the activity reads that list back from the presenter. The first load and
 * each pull-to-refresh both call requestCarStoreList, and both success and onError close the
 * refresh header and the loading spinner. Tapping a store opens StoreInfoActivity with that
 * store's id.
 */
package com.dradero.xfm.activity.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.adapter.CarStoreAdapter;
import com.dradero.xfm.activity.car.bean.CarStoreBean;
import com.dradero.xfm.activity.car.presenter.CarStorePresenter;
import com.dradero.xfm.activity.channel.StoreInfoActivity;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 门店列表
 */
public class CarStoreActivity extends BaseV2Activity implements AllListView {
    @BindView(R.id.car_store_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.car_store_recycler)
    protected RecyclerView recycler;
    @BindView(R.id.car_store_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    private CarStorePresenter storePresenter;
    private LinearLayoutManager linearLayoutManager;
    private CarStoreAdapter storeAdapter;
    public static final String XFM_STORE_KEY = "xfm_store_key";
    private String goodsId;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_car_store;
    }

    @Override
    protected void initView() {
        txtTitle.setText("服务门店");
        // The placeholder stays hidden until a load returns an empty list.
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString(XFM_STORE_KEY);
        }
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        storePresenter = new CarStorePresenter(this, this);
        // The adapter starts out with the presenter's own list; later results are passed to it in
        // storeList through setAppList.
        storeAdapter = new CarStoreAdapter(this, storePresenter.getArrayList(), new CarStoreAdapterCallbackMonitor());
        recycler.setLayoutManager(linearLayoutManager);
        // The scroll listener comes from the presenter, and getLinearLayoutManager returns this
        // same layout manager through the AllListView interface.
        recycler.addOnScrollListener(storePresenter.getScrollListenerMonitor());
        recycler.setAdapter(storeAdapter);
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(recycler) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh sends the same request as the first load, so its result also arrives in
                // success with flag 100, which closes the refresh header.
                storePresenter.requestCarStoreList();
            }
        });
    }

    @Override
    protected void initData() {
        // goodsId is handed over before the first request is sent; it is null if the activity was
        // opened without extras.
        storePresenter.setGoodsId(goodsId);
        storePresenter.requestCarStoreList();
        LoadingProcessUtil.getInstance().showProcess(CarStoreActivity.this);
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void success(String data, int flag) {
        if (flag == 100) {
            storeList();
        }
    }

    private void storeList() {
        // A new list holding the presenter's current items is passed to the adapter, rather than
        // the presenter's own list object.
        final ArrayList<CarStoreBean> list = new ArrayList<>();
        list.addAll(storePresenter.getArrayList());
        storeAdapter.setAppList(list);
        storeAdapter.notifyDataSetChanged();
        // An empty result shows the placeholder and any other result hides it; for example, 0
        // stores shows the no-data view, and 3 stores show the list.
        if (list.size() == 0) {
            // View fields are null-checked because the binding's unbind sets them to null.
            if (viewNoData != null)
                viewNoData.setVisibility(View.VISIBLE);
        } else {
            if (viewNoData != null)
                viewNoData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null)
            ptrFrameLayout.closePtr();
    }

    @Override
    public void onError(String msg) {
        // Closing both the refresh header and the spinner here keeps a failed load or refresh from
        // staying stuck on screen.
        if (ptrFrameLayout != null)
            ptrFrameLayout.closePtr();
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(msg);
    }

    /**
     * Receives store taps from CarStoreAdapter and opens the store detail screen with the tapped
     * store's id.
     */
    private class CarStoreAdapterCallbackMonitor implements CarStoreAdapter.Callback {

        @Override
        public void selectorItemStore(String storeId) {
            Bundle bundle = new Bundle();
            bundle.putString("car_store_key", storeId);
            IntentUtil.gotoActivity(CarStoreActivity.this, StoreInfoActivity.class, bundle);
        }
    }
}
