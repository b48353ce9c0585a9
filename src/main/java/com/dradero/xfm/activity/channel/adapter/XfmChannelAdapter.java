/*
 * Builds the channel list, which mixes three row kinds in one RecyclerView: a category row, store
 * entries and a title row. Each row's kind comes from the view type stored in its
 * StoreChannelBean. Taps reach onClickEvent through the base class's click monitor and are turned
 * into Callback calls, so the hosting screen decides what selecting a store or opening search
 * does. The category holder also receives the Callback, whose checkItemMenu is never called in
 * this class.
 */
package com.dradero.xfm.activity.channel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.bean.StoreChannelBean;
import com.dradero.xfm.activity.channel.hodler.ChannelClassifyHolder;
import com.dradero.xfm.activity.channel.hodler.ChannelListHolder;
import com.dradero.xfm.activity.channel.hodler.ChannelTitleHolder;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class XfmChannelAdapter extends BaseRecyclerClickViewAdapter<StoreChannelBean> {

    /**
     * These bytes are compared against StoreChannelBean.itemViewType, so a bean must be built with
     * one of them to get a holder.
     */
    public static final byte NB_ITEM_TYPE_CLASSIFY = 0x12;
    public static final byte NB_ITEM_TYPE_LIST = 0x14;
    public static final byte NB_ITEM_TYPE_TITLE = 0x16;

    private Callback callback;

    public XfmChannelAdapter(Context c, ArrayList<StoreChannelBean> appList,
                             Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    public interface Callback {

        void checkItemMenu(JmbStoreCategory jmbStoreCategory);

        void selectorItemStore(String storeId);

        void searchStore();
    }

    @Override
    protected void onClickEvent(View v) {
        // Without a callback no tap does anything, since both handled cases only forward to it.
        if (callback == null) return;

        int id = v.getId();
        int position;
        switch (id) {
            case R.id.item_channel_list:
                position = (int) v.getTag(R.id.item_channel_list);
                // Drops a tap whose saved position is no longer valid, for example when the list
                // shrank after that row was bound.
                if (position < mAppList.size()){
                    StoreChannelBean bean = mAppList.get(position);
                    callback.selectorItemStore(bean.getStoreId());
                }
                break;
            case R.id.xfm_search_item_layout:
                // The search row needs no position, since the call carries no data.
                callback.searchStore();
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        switch (viewType) {
            case NB_ITEM_TYPE_CLASSIFY:
                return new ChannelClassifyHolder(mContext, mInflater, parent,
                        clickListenerMonitor, callback);
            case NB_ITEM_TYPE_LIST:
                return new ChannelListHolder(mContext, mInflater, parent,
                        clickListenerMonitor);
            case NB_ITEM_TYPE_TITLE:
                return new ChannelTitleHolder(mContext, mInflater, parent,
                        clickListenerMonitor);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // Title rows take no data from a bean here.
        switch (getItemViewType(position)) {
            case NB_ITEM_TYPE_CLASSIFY: {
                ChannelClassifyHolder h = (ChannelClassifyHolder) holder;
                StoreChannelBean t = mAppList.get(position);
                h.set(t, position);
            }
            break;
            case NB_ITEM_TYPE_LIST: {
                ChannelListHolder h = (ChannelListHolder) holder;
                StoreChannelBean t = mAppList.get(position);
                h.setChannel(t, position);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past the end falls back to the base class's view type instead
        // of throwing.
        if (mAppList != null && position < mAppList.size()){
            StoreChannelBean t = mAppList.get(position);
            return t.getItemViewType();
        }
        return super.getItemViewType(position);
    }
}
