/*
 * Shows OfflineListBean entries in a RecyclerView through BaseRecyclerClickViewAdapter, and each
 * bean's own view type picks the row holder. Rows of type NB_ITEM_VIEW_TYPE_ORDER get an
 * OfflineListHolder that receives both the shared click listener and the Callback. Any other type
 * falls back to the base adapter's holder. A click on a view with id item_offline_order_list is
 * traced back to its bean through the position tagged on that view, and the bean id is passed to
 * selectorOfflineOrder.
 */
package com.dradero.xfm.activity.offline.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.offline.bean.OfflineListBean;
import com.dradero.xfm.activity.offline.holder.OfflineListHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class OfflineListAdapter extends BaseRecyclerClickViewAdapter<OfflineListBean> {

    /**
     * Value 16; a bean must return it from getItemViewType to be built and bound as an order row.
     */
    public static final byte NB_ITEM_VIEW_TYPE_ORDER = 0x10;

    public interface Callback{

        void selectorOfflineOrder(String id);

        void verifyOrder(String orderId);

        void selectorItemStore(String storeId);

        void cancelOrder(String orderId);

        void payMoney(String orderId, String storeId, String payChannel);
    }

    private Callback callback;

    public OfflineListAdapter(Context c, ArrayList<OfflineListBean> appList, Callback Callback) {
        super(c, appList);
        this.callback = Callback;
    }

    @Override
    protected void onClickEvent(View v) {
        // When no callback was given, every click is ignored.
        if(callback == null){
            return;
        }

        int viewId = v.getId();
        if(viewId == R.id.item_offline_order_list){
            // The row position is read from the tag stored under this same id. The bound check
            // below drops a position at or past the list end, such as one left on a view after
            // items were removed.
            int position = (int) v.getTag(R.id.item_offline_order_list);
            if(position < mAppList.size()){
                OfflineListBean orderBean = mAppList.get(position);
                callback.selectorOfflineOrder(orderBean.getId());
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType)
        {
            case NB_ITEM_VIEW_TYPE_ORDER:// 订单
                holder = new OfflineListHolder(mContext, mInflater, parent, clickListenerMonitor,callback);
                break;
        }

        if(null == holder)
        {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 全局viewType规则由子类确定
        int viewType = getItemViewType(position);

        // The order holder is filled before the base class binds, so the base binding always runs
        // after set.
        if(viewType == NB_ITEM_VIEW_TYPE_ORDER)
        {
            ((OfflineListHolder) holder).set(mAppList.get(position), position);
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean decides its own row type, so the data list alone controls which holder each row
        // gets.
        return mAppList.get(position).getItemViewType();
    }

}
