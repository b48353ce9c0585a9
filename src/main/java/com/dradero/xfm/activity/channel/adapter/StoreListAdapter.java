/*
 * Renders a list of stores in a RecyclerView on BaseRecyclerClickViewAdapter and opens a store's
 * goods page when its row is tapped. Rows typed NB_ITEM_VIEW_TYPE_STORE get a StoreListHolder that
 * is fed by the shared click monitor. That monitor routes taps to onClickEvent, which finds the
 * row from a position saved as a view tag and starts StoreGoodsDetailActivity with the store id.
 * Other view types fall to the base class.
 */
package com.dradero.xfm.activity.channel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.StoreGoodsDetailActivity;
import com.dradero.xfm.activity.channel.bean.StoreListBean;
import com.dradero.xfm.activity.channel.hodler.StoreListHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;
import com.dradero.xfm.utils.IntentUtil;

import java.util.ArrayList;

public class StoreListAdapter extends BaseRecyclerClickViewAdapter<StoreListBean> {

    public static final byte NB_ITEM_VIEW_TYPE_STORE = 0x11;

    private Callback callback;

    public StoreListAdapter(Context c, ArrayList<StoreListBean> appList,
                            Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    public interface Callback {

    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        int position;
        switch (id) {
            case R.id.item_store_list:
                // The row position comes from the tag keyed by the row's own id. The cast unboxes
                // it, so a row without that tag throws a NullPointerException here.
                position = (int) v.getTag(R.id.item_store_list);
                StoreListBean bean = mAppList.get(position);
                Bundle bundle = new Bundle();
                // The store id travels in the bundle under car_obj_key, and the receiving activity
                // has to read that same key to find it.
                bundle.putString("car_obj_key", bean.getId());
                IntentUtil.gotoActivity(mContext, StoreGoodsDetailActivity.class, bundle);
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
            case NB_ITEM_VIEW_TYPE_STORE:
                return new StoreListHolder(mContext, mInflater, parent,
                        clickListenerMonitor, callback);

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_STORE: {
                StoreListHolder h = (StoreListHolder) holder;
                StoreListBean t = mAppList.get(position);
                h.set(t, position);
            }
            break;

            default:
                break;
        }

        // This runs for every row, after the type-specific bind.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        StoreListBean t = mAppList.get(position);
        // There is no bounds check, so the bean's stored byte must equal NB_ITEM_VIEW_TYPE_STORE
        // for this adapter to build its own holder.
        return t.getItemViewType();
    }
}
