/*
 * Shows one page of offline orders, filtered by status, in a RecyclerView with pull-to-refresh and
 * an empty-state view, driven by OfflineListPresenter. The status string comes in through
 * newInstance's arguments, is read in init, and is handed to the presenter in loadData before the
 * first request. The presenter reports back through success with a code, or through onError. Code
 * 100 redraws the list, and cancel and verify results start a new request. Item actions from
 * OfflineListAdapter go through OfflineAdapterCallback, and an EventBus event can also force a
 * reload.
 */
package com.dradero.xfm.activity.offline;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.StoreInfoActivity;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.offline.adapter.OfflineListAdapter;
import com.dradero.xfm.activity.offline.bean.OfflineListBean;
import com.dradero.xfm.activity.offline.presenter.OfflineListPresenter;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineOrderListFragment extends BaseFragment implements AllListView {
    @BindView(R.id.xfm_offline_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.xfm_offline_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.xfm_offline_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    private LinearLayoutManager linearLayoutManager;
    private OfflineListPresenter offlinePresenter;
    private OfflineListAdapter offlineAdapter;
    private String status;

    /**
     * Stores status under the "status" argument key, which init reads back; arguments survive the
     * fragment being re-created, unlike a constructor parameter.
     */
    public static OfflineOrderListFragment newInstance(String status) {
        Bundle b = new Bundle();
        b.putString("status", status);
        OfflineOrderListFragment fragment = new OfflineOrderListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_offline_order_list;
    }

    @Override
    protected void findViews(View view) {
        // EventBus throws if the same subscriber registers twice, so this check makes repeated
        // calls harmless; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        Bundle b = getArguments();
        if (b != null) {
            this.status = b.getString("status");
        }

        // The empty-state view starts hidden; OfflineList shows it only when a loaded list turns
        // out to be empty.
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getActivity());

        offlinePresenter = new OfflineListPresenter(getActivity(), this);

        // The adapter starts with the presenter's own list; each later result replaces it with a
        // copy in OfflineList.
        offlineAdapter = new OfflineListAdapter(getActivity(), offlinePresenter.getArrayList(), new OfflineAdapterCallback());

        //订单列表
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(offlinePresenter.getScrollListenerMonitor());
        if (offlineAdapter != null) {
            mRecyclerView.setAdapter(offlineAdapter);
        }
        //下拉刷新
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads with the status set in loadData; OfflineList or onError then
                // closes the refresh header.
                offlinePresenter.requestOfflineList();
            }
        });
    }

    @Override
    protected void loadData() {
        // The loading indicator opened here is closed by OfflineList or onError, depending on how
        // the request ends.
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        offlinePresenter.setStatus(this.status);
        offlinePresenter.requestOfflineList();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return this.getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return this.linearLayoutManager;
    }

    /**
     * Gives the adapter a fresh copy of the presenter's list, then toggles the empty view: a size
     * of 0 shows it and any other size hides it. The null checks cover a response that arrives
     * after the binding's unbind has cleared these fields.
     */
    private void OfflineList() {
        ArrayList<OfflineListBean> array = new ArrayList<>();
        array.addAll(offlinePresenter.getArrayList());
        offlineAdapter.setAppList(array);
        offlineAdapter.notifyDataSetChanged();
        if (array.size() == 0) {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.GONE);
            }
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void success(String success, int code) {
        // Code 100 renders the loaded list. Codes 102 and 103 follow a cancel or a verify; they
        // start a new request, whose own code 100 later redraws the list. Any other code is
        // ignored.
        switch (code) {
            case 100: {
                OfflineList();
                break;
            }
            //核销
            case 103: {
                offlinePresenter.requestOfflineList();
                ToastUtil.showToastShort("使用成功!");
                LoadingProcessUtil.getInstance().closeProcess();
                break;
            }
            case 102: {
                offlinePresenter.requestOfflineList();
                ToastUtil.showToastShort("取消成功!");
                LoadingProcessUtil.getInstance().closeProcess();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onError(String error) {
        // Closes both the refresh header and the loading indicator so neither stays on screen
        // after a failed request.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(EventBusBean eventBean) {
        // Only events whose what is 10002 trigger a reload; the presenter null check covers an
        // event that arrives before initEvent has created the presenter.
        if (eventBean.getWhat() == 10002) {
            if (offlinePresenter != null) {
                offlinePresenter.requestOfflineList();
            }
        }
    }

    //使用线下订单列表Adapter的方法
    private class OfflineAdapterCallback implements OfflineListAdapter.Callback {

        @Override
        public void selectorOfflineOrder(String id) {
            Bundle _b = new Bundle();
            _b.putString("offline_order_key", id);
            IntentUtil.gotoActivity(getContext(), OfflineOrderDetailActivity.class, _b);
        }

        @Override
        public void selectorItemStore(String storeId) {
            Bundle _b = new Bundle();
            _b.putString("car_store_key", storeId);
            IntentUtil.gotoActivity(getContext(), StoreInfoActivity.class, _b);
        }

        @Override
        public void cancelOrder(String id) {
            // The request starts before the loading indicator appears; success code 102 closes the
            // indicator.
            offlinePresenter.cancelOfflineOrder(id);
            LoadingProcessUtil.getInstance().showProcess(getActivity(), "正在取消...");
        }

        @Override
        public void payMoney(String price, String order_sn, String order_type) {
            Bundle _b = new Bundle();
            _b.putString("pay_money_key", price);
            _b.putString("order_sn_key", order_sn);
            _b.putString("order_type_key", order_type);
            // The fixed value "offline" is sent under activity_type_key along with the amount and
            // order fields.
            _b.putString("activity_type_key", "offline");
            IntentUtil.gotoActivity(getActivity(), OrderPayActivity.class, _b);
        }

        @Override
        public void verifyOrder(String verifyId) {
            // Verification is not immediate: it waits for the user to confirm in showSubmitDialog.
            showSubmitDialog(verifyId);
        }
    }

    //使用中弹窗
    private void showSubmitDialog(String verifyId) {
        // Only the right (confirm) button verifies, and the left button's callback does nothing.
        // The message warns that after use the payment moves to the merchant's account.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "温馨提示", "使用后货款将转到商家账户哦", "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
            }

            @Override
            public void btnRight(Bundle bundle) {
                offlinePresenter.verifyOfflineOrder(verifyId);
                LoadingProcessUtil.getInstance().showProcess(getActivity(), "使用中...");
            }
        }, null);
        // Tapping outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in findViews, so events stop arriving once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
