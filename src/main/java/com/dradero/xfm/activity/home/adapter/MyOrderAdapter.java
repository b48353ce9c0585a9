/*
 * Backs an order-list RecyclerView. Rows whose bean reports type 0x10 get an OrderListHolder, and
 * any other type is left to the base adapter. Tapping a row reaches onClickEvent via the base
 * click monitor and reports that order's number to the Callback. The holder also receives the
 * Callback itself.
 */
package com.dradero.xfm.activity.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.bean.OrderList;
import com.dradero.xfm.activity.home.holder.OrderListHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseRecyclerClickViewAdapter<OrderList> {
    /**
     * Type each order bean must report to be shown with an OrderListHolder.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    private Callback callback;

    public interface Callback {
        void selectorItemOrder(String orderSn);

        void payMoney(String orderSn, String payMoney, String payMode);//付款

        void cancelOrder(String orderSn);//取消订单

        void submitGoods(String orderSn);//确认收货
    }

    public MyOrderAdapter(Context c, ArrayList<OrderList> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        if (callback == null)
            return;
        switch (v.getId()) {
            case R.id.item_order_list:
                // The row's position comes back from its tag, set under the row's own id.
                int pos = (int) v.getTag(R.id.item_order_list);
                // The bounds check ignores a tag pointing past the list's current end, e.g.
                // position 5 when only 3 orders remain.
                if(pos<mAppList.size()) {
                    OrderList bean = mAppList.get(pos);
                    callback.selectorItemOrder(bean.getOrderSn());
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                // Passing the callback into the holder lets the row reach the payment, cancel and
                // confirm methods without going through onClickEvent.
                return new OrderListHolder(mContext, mInflater, parent, clickListenerMonitor,callback);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                ((OrderListHolder) holder).set(mAppList.get(position), position);
                break;
            default:
                break;
        }
        // The base bind runs for every row after the type-specific bind.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // There is no bounds check, so every position asked about must lie inside the list.
        return mAppList.get(position).getItemViewType();
    }
}
