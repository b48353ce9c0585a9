/*
 * Shows one status's order list in a pull-to-refresh RecyclerView and passes each order action
 * back to a MyOrderPresenter. The status comes from the fragment arguments and is handed to the
 * presenter before the first request. The presenter reports through success or onError. A success
 * with flag 300 copies the presenter's list into the adapter. The other success flags, a pull-down
 * refresh and a matching EventBus event each request the list again. The fragment stays registered
 * with EventBus from findViews until onDestroyView.
 */
package com.dradero.xfm.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.adapter.MyOrderAdapter;
import com.dradero.xfm.activity.home.bean.OrderList;
import com.dradero.xfm.activity.home.presenter.MyOrderPresenter;
import com.dradero.xfm.activity.home.view.MyOrderView;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements MyOrderView {

    @BindView(R.id.my_order_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.my_order_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.my_order_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private String status;
    private MyOrderPresenter orderPresenter;
    private MyOrderAdapter orderAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Storing status in the arguments Bundle rather than a field lets Android restore it when it
     * recreates the fragment; the "status" key must match the one read in init.
     */
    public static MyOrderFragment newInstance(String status) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle b = new Bundle();
        b.putString("status", status);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void findViews(View view) {
        // Guarded because EventBus throws if the same subscriber registers twice, and findViews
        // may run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, status stays null and is passed to the presenter as null.
            this.status = bundle.getString("status");
        }

        ptrFrameLayout.setBackground(null);

        // The empty-state view starts hidden; orderList decides whether it shows.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getActivity());

        orderPresenter = new MyOrderPresenter(getContext(), this);
        // The adapter starts out on the presenter's own list, but orderList later swaps in a copy.
        orderAdapter = new MyOrderAdapter(getContext(), orderPresenter.getArrayList(), new OrderAdapterCallbackMonitor());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(orderPresenter.getScrollListenerMonitor());
        if (orderAdapter != null) {
            mRecyclerView.setAdapter(orderAdapter);
        }

        // A pull-down refresh repeats the request with the status already set on the presenter, so
        // it needs loadData to have run first.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                orderPresenter.requestOrderList();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    @Override
    protected void loadData() {
        LoadingProcessUtil.getInstance().showProcess(getContext());
        orderPresenter.setStatus(status);
        orderPresenter.requestOrderList();
    }

    /**
     * 展示化订单数据集
     */
    public void orderList() {
        // The adapter gets a fresh copy, so later changes to the presenter's list do not reach the
        // adapter until orderList runs again.
        ArrayList<OrderList> orderLists = new ArrayList<>();
        orderLists.addAll(orderPresenter.getArrayList());
        orderAdapter.setAppList(orderLists);
        orderAdapter.notifyDataSetChanged();

        if (orderLists.size() == 0) {
            // The null checks cover a response that arrives after unbind has cleared the bound
            // views.
            if (null != viewNoData) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != viewNoData) {
                viewNoData.setVisibility(View.GONE);
            }
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return this.linearLayoutManager;
    }

    @Override
    public void success(String message, int flag) {
        // Flag 300 redraws the list. Flags 302 and 303 show a toast and fetch the list again so it
        // reflects the change. Any other flag is ignored.
        switch (flag) {
            case 300:
                orderList();
                break;
            case 302:
                ToastUtil.showToastShort("取消成功！");
                orderPresenter.requestOrderList();
                break;
            case 303:
                ToastUtil.showToastShort("操作成功！");
                orderPresenter.requestOrderList();
                break;
        }
    }

    @Override
    public void onError(String message) {
        // Both the refresh header and the progress dialog are closed, so a failed request does not
        // leave either one spinning.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        ToastUtil.showToastShort(message);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * Delivered on the main thread because it may start a request that ends in UI updates. Only
     * events whose what is 10002 are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(EventBusBean eventBusBean) {
        if (eventBusBean.getWhat() == 10002) {
            // An event can arrive before initEvent has created the presenter, and it is skipped
            // then.
            if (orderPresenter != null) {
                orderPresenter.requestOrderList();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in findViews, so a destroyed view no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Inner, not static, so the callbacks can reach the fragment's context and presenter.
     */
    private class OrderAdapterCallbackMonitor implements MyOrderAdapter.Callback {

        /**
         * 查看订单详情
         *
         * @param orderSn 订单号
         */
        @Override
        public void selectorItemOrder(String orderSn) {
            Bundle bundle = new Bundle();
            bundle.putString("car_obj_key", orderSn); //此处传递的是订单号
            IntentUtil.gotoActivity(getContext(), OrderDetailActivity.class, bundle);
        }

        /**
         * pay 订单支付
         *
         * @param money        待支付的金额
         * @param orderSn      订单号
         * @param businessType 业务类型
         */
        @Override
        public void payMoney(String money, String orderSn, String businessType) {
            // Besides the order's own values, every payment started here is marked "online" and as
            // a sub-order.
            Bundle bundle2 = new Bundle();
            bundle2.putString("pay_money_key", money);
            bundle2.putString("order_sn_key", orderSn);
            bundle2.putString("order_type_key", businessType);
            bundle2.putString("activity_type_key", "online");
            bundle2.putBoolean("is_suborder", true);
            IntentUtil.gotoActivity(getContext(), OrderPayActivity.class, bundle2);
        }

        /**
         * 取消订单
         *
         * @param orderId 订单id
         */
        @Override
        public void cancelOrder(String orderId) {
            // The progress dialog is closed in orderList or onError, whichever one the presenter's
            // reply reaches.
            LoadingProcessUtil.getInstance().showProcess(getContext());
            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);
            orderPresenter.orderCancel(map);
        }

        /**
         * 确认收货
         *
         * @param orderId 订单id
         */
        @Override
        public void submitGoods(String orderId) {
            // Same flow as cancelOrder, but it calls the presenter's orderReceived instead of
            // orderCancel.
            LoadingProcessUtil.getInstance().showProcess(getContext());
            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);
            orderPresenter.orderReceived(map);
        }
    }
}
