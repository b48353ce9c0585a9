/*
 * Turns a list of CapitalInfo records into RecyclerView rows, with the row kind chosen by each
 * item's own itemViewType. Items with 0x10 get a CapitalInfoHolder, filled with the item, its
 * position and the adapter-wide int type. Any other value, including the unset default of 0, is
 * created and bound by the base class. The base onBindViewHolder runs after the typed binding for
 * every row. Clicks arrive through the base class's click monitor, and onClickEvent returns at
 * once when no callback was given.
 */
package com.dradero.xfm.activity.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.activity.mine.bean.CapitalInfo;
import com.dradero.xfm.activity.mine.hodler.CapitalInfoHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class CapitalInfoAdapter extends BaseRecyclerClickViewAdapter<CapitalInfo> {

    /**
     * The itemViewType an item must carry to be drawn with CapitalInfoHolder. The byte value
     * widens to int in the switch.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    private Callback callback;
    private int type;

    @Override
    protected void onClickEvent(View v) {
        if (callback == null)
            return;
        switch (v.getId()) {

        }
    }

    public CapitalInfoAdapter(Context c,
                              ArrayList<CapitalInfo> appList,
                              Callback callback,
                              int type) {
        super(c, appList);
        this.type = type;
        this.callback = callback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is whatever getItemViewType returned, which is the item's own field.
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                holder = new CapitalInfoHolder(mContext, mInflater, parent, clickListenerMonitor);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                CapitalInfoHolder goodsHolder = (CapitalInfoHolder) holder;
                // The same int type is passed to every row.
                goodsHolder.set(mAppList.get(position), position,type);
                break;
        }
        // Runs for every row after the typed binding above.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Taken from the data, so the item list decides the layout. A record whose itemViewType
        // was never set reports 0 and goes to the base class.
        return mAppList.get(position).getItemViewType();
    }

    /**
     * Takes an order number, and is optional because onClickEvent checks it for null.
     */
    public interface Callback {
        void selectorItemOrder(String orderSn);
    }
}
