/*
 * Loads the user's orders page by page and handles order actions (detail, cancel, receipt, refund
 * reason, refund, verify code) through an OrderListModel. Replies come back through
 * MyOrderModelCallback, which appends list pages to arrayList and turns every reply into a view
 * success call with its own code. A ScrollListenerMonitor built on the view's layout manager asks
 * for more through ScrollListenerMonitorCallback, which advances the page counter and repeats the
 * list request with the same status filter.
 */
package com.dradero.xfm.activity.home.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.bean.OrderList;
import com.dradero.xfm.activity.home.model.OrderListModel;
import com.dradero.xfm.activity.home.view.MyOrderView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderPresenter implements BasePresenter<MyOrderView> {

    private ScrollListenerMonitor scrollListenerMonitor;
    private ArrayList<OrderList> arrayList;
    /**
     * Page of the latest list request; reset to 1 by requestOrderList and raised by one on each
     * scroll-triggered load.
     */
    private int page = 1;
    /**
     * Status filter sent with every list request; set it through setStatus before requesting, or
     * the map carries a null status value.
     */
    private String status;
    private int size = 10;
    private OrderListModel orderModel;
    private Context mContext;
    private MyOrderView orderView;

    public MyOrderPresenter(Context context, MyOrderView myOrderView) {
        this.mContext = context;
        this.orderView = myOrderView;
        orderModel = new OrderListModel(context, new MyOrderModelCallback());
        // The view must already supply its layout manager here, since the scroll monitor is built
        // from it during construction.
        scrollListenerMonitor = new ScrollListenerMonitor(orderView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    /**
     * Clears earlier results and restarts at page 1, so a status change followed by this call
     * shows only orders for the new filter.
     */
    public void requestOrderList() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        page = 1;
        requestOrderMore();
    }

    private void requestOrderMore() {
        Map<String,String> map = new HashMap<>();
        map.put("status",status);
        map.put("pageNum",""+page);
        map.put("pageSize",""+size);
        orderModel.orderList(map);
    }

    public void orderDetail(Map<String, String> pa) {
        orderModel.orderDetail(pa);
    }

    public void orderCancel(Map<String, String> pa) {
        orderModel.orderCancel(pa);
    }

    public void orderReceived(Map<String, String> pa) {
        orderModel.orderReceived(pa);
    }

    public void refundReason(Map<String, String> pa) {
        orderModel.refundReason(pa);
    }

    public void requestRefund(Map<String, String> pa) {
        orderModel.requestRefund(pa);
    }

    public void getVerifyCode(Map<String, String> pa) {
        orderModel.getVerifyCode(pa);
    }

    public ArrayList<OrderList> getArrayList() {
        return arrayList;
    }



    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void onAttachView(MyOrderView view) {
        this.orderView = view;
    }

    @Override
    public void onDetachView() {
        this.orderView = null;
    }

    @Override
    public boolean isViewAttached() {
        return this.orderView != null;
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{

        @Override
        public void loadNextPage() {
            page = page + 1;
            requestOrderMore();
        }
    }

    /**
     * Maps each model reply to one view success code: 300 list page, 301 detail, 302 cancel, 303
     * received, 304 refund reasons, 305 refund, 306 verify code; replies without data send an
     * empty string.
     */
    private class MyOrderModelCallback implements OrderListModel.Callback {

        @Override
        public void success(List<OrderList> list) {
            // requestOrderList must have run first, since pages are appended to the list it
            // creates.
            arrayList.addAll(list);
            // With size 10, a reply of 7 orders calls setLoadingMore(true) and a full reply of 10
            // calls it with false.
            if (list != null && list.size() < size) {
                scrollListenerMonitor.setLoadingMore(true);
            } else {
                scrollListenerMonitor.setLoadingMore(false);

            }
            if (isViewAttached()) {
                orderView.success("", 300);
            }
        }

        @Override
        public void onFail(String msg) {
            orderView.onError(msg);
        }

        @Override
        public void orderDetail(String data) {
            if (isViewAttached()) {
                orderView.success(data, 301);
            }
        }

        @Override
        public void orderCancel() {
            if (isViewAttached()) {
                orderView.success("", 302);
            }
        }

        @Override
        public void orderReceived() {
            if (isViewAttached()) {
                orderView.success("", 303);
            }
        }

        @Override
        public void refundResion(String data) {
            if (isViewAttached()) {
                orderView.success(data, 304);
            }
        }

        @Override
        public void onRefund() {
            if (isViewAttached()) {
                orderView.success("", 305);
            }
        }

        @Override
        public void verifyCode(String data) {
            if (isViewAttached()) {
                orderView.success(data, 306);
            }
        }
    }
}
