/*
 * Lists StoreChannelBean entries in a RecyclerView through BaseRecyclerClickViewAdapter, and each
 * bean's own view type picks the row holder. Rows of type NB_ITEM_VIEW_TYPE_STORE get a
 * ChannelListHolder filled by setChannel, and other types use the base adapter's holder. A click
 * on a view with id item_channel_list is traced to its bean through the position tagged on the
 * view, and the bean's store id is passed to selectorItemOrder.
 */
package com.dradero.xfm.activity.offline.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.bean.StoreChannelBean;
import com.dradero.xfm.activity.channel.hodler.ChannelListHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class XfmOfflineAdapter extends BaseRecyclerClickViewAdapter<StoreChannelBean> {

    /**
     * Values 16 and 17. Only the store value is matched when creating and binding, so a bean
     * reporting 16 gets the base holder.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;
    public static final byte NB_ITEM_VIEW_TYPE_STORE = 0x11;

    public interface Callback{

        void selectorItemOrder(String storeId );
    }

    private Callback callback;

    public XfmOfflineAdapter(Context c, ArrayList<StoreChannelBean> appList, Callback Callback) {
        super(c, appList);
        this.callback = Callback;
    }

    @Override
    protected void onClickEvent(View v) {
        // Clicks are dropped when no callback was supplied.
        if(callback == null){
            return;
        }

        int viewId = v.getId();
        if(viewId == R.id.item_channel_list){
            // The position comes from the tag set under this id, and positions at or past the list
            // size are skipped.
            int position = (int) v.getTag(R.id.item_channel_list);
            if(position < mAppList.size()){
                StoreChannelBean storeBar = mAppList.get(position);
                callback.selectorItemOrder(storeBar.getStoreId());
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType)
        {
            case NB_ITEM_VIEW_TYPE_STORE://列表
                // This holder gets the click listener but not the Callback, so row clicks reach
                // the callback only through onClickEvent.
                holder = new ChannelListHolder(mContext, mInflater, parent, clickListenerMonitor);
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

        if(viewType == NB_ITEM_VIEW_TYPE_STORE)
        {
            ((ChannelListHolder) holder).setChannel(mAppList.get(position), position);
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean supplies its own type, so the list content alone decides which holder a row
        // receives.
        return mAppList.get(position).getItemViewType();
    }

}
