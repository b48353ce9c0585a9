/*
 * Shows the user's collected goods in a pull-to-refresh list backed by CollectPresenter. initEvent
 * creates the layout manager before the presenter, so getLinearLayoutManager returns it from then
 * on. It also wires the presenter's scroll listener and a refresh handler that reloads the list.
 * initData makes the first load, and an EventBus event with code 10002 reloads as well. A success
 * with code 404 copies the presenter's list into the adapter, toggles the empty view and closes
 * the loading dialog and refresh header. Errors close both and show a toast.
 */
package com.dradero.xfm.activity.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.collect.adapter.XfmCollectAdapter;
import com.dradero.xfm.activity.collect.bean.CollectBean;
import com.dradero.xfm.activity.collect.presenter.CollectPresenter;
import com.dradero.xfm.activity.collect.view.CollectView;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XfmCollectActivity extends BaseV2Activity implements CollectView {

    @BindView(R.id.xfm_collect_ptr)
    protected PtrFrameALayout ptrFrameLayout;

    @BindView(R.id.xfm_collect_recycler)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.xfm_collect_no_data)
    protected View viewNoData;

    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;

    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private CollectPresenter collectPresenter;
    private XfmCollectAdapter collectAdapter;
    /**
     * Null until initEvent; handed out by getLinearLayoutManager.
     */
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_xfm_collect;
    }

    @Override
    protected void initView() {
        txtTitle.setText("我的收藏");
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ptrFrameLayout.setBackground(null);
        //初始化显示
        viewNoData.setVisibility(View.GONE);
        // The placeholder image and text are set once here; collectList only toggles the
        // container's visibility.
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);

        // Built after linearLayoutManager so getLinearLayoutManager already returns it while the
        // presenter is created.
        collectPresenter = new CollectPresenter(this,this);
        // The adapter starts with the presenter's list, but collectList later hands it a copy
        // through setAppList.
        collectAdapter = new XfmCollectAdapter(this,
                collectPresenter.getArrayList(), new CollectAdapterCallbackMonitor());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The presenter's scroll monitor is added as a listener, so scrolling the list can trigger
        // its callbacks.
        mRecyclerView.addOnScrollListener(collectPresenter.getScrollListenerMonitor());
        if (collectAdapter != null){
            mRecyclerView.setAdapter(collectAdapter);
        }

        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads; the header is closed in collectList or onError,
                // whichever response arrives.
                collectPresenter.requestCollectList();
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed by collectList on success or onError on failure.
        LoadingProcessUtil.getInstance().showProcess(this);
        collectPresenter.requestCollectList();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void collectList(){
        // Each call hands the adapter a fresh copy rather than the presenter's own list.
        ArrayList<CollectBean> arrayList = new ArrayList<>();
        arrayList.addAll(collectPresenter.getArrayList());
        collectAdapter.setAppList(arrayList);
        collectAdapter.notifyDataSetChanged();
        // An empty result shows the no-data view; any item hides it again.
        if (arrayList.size() == 0){
            if (viewNoData != null){
                viewNoData.setVisibility(View.VISIBLE);
            }
        }else {
            if (viewNoData != null){
                viewNoData.setVisibility(View.GONE);
            }
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null){
            ptrFrameLayout.closePtr();
        }
    }

    /**
     * Delivered on the main thread whatever thread posted it; event codes other than 10002 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(EventBusBean eventBusBean) {
        switch (eventBusBean.getWhat()) {
            // collect list changed
            case 10002:
                if (collectPresenter != null){
                    collectPresenter.requestCollectList();
                }
                break;
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return this.linearLayoutManager;
    }

    @Override
    public void success(String result, int what) {
        switch (what){
            // Only code 404 refreshes the list; other codes are ignored here.
            case 404:
                collectList();
                break;
        }
    }

    @Override
    public void onError(String error) {
        // Closes both the refresh header and the loading dialog so neither stays up after a failed
        // request, then shows the message.
        if (ptrFrameLayout != null){
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(error);
    }

    private class CollectAdapterCallbackMonitor implements XfmCollectAdapter.Callback{

        @Override
        public void selectorItemOrder(String id) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", id);
            IntentUtil.gotoActivity(XfmCollectActivity.this, GoodsDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
