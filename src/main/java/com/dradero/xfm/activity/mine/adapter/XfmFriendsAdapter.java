/*
 * Turns FriendsBean records into RecyclerView rows for the friends screen, keyed by each record's
 * itemViewType. A value of 0x10 creates a FriendsListHolder, which is filled with the record, its
 * position and the type string the activity read from its Intent. Other values are created and
 * bound by the base class. The base binding also runs after the typed binding for every position.
 * The activity passes no callback, so onClickEvent returns at once on that screen.
 */
package com.dradero.xfm.activity.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.activity.mine.bean.FriendsBean;
import com.dradero.xfm.activity.mine.hodler.FriendsListHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class XfmFriendsAdapter extends BaseRecyclerClickViewAdapter<FriendsBean> {

    /**
     * A FriendsBean must carry this value to get a FriendsListHolder.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    private Callback callback;
    /**
     * May be null when the activity was opened without a type.
     */
    private String type;

    @Override
    protected void onClickEvent(View v) {
        if (callback == null)
            return;
        switch (v.getId()) {

        }
    }

    public XfmFriendsAdapter(Context c,
                             ArrayList<FriendsBean> appList,
                             Callback callback,
                             String type) {
        super(c, appList);
        this.type = type;
        this.callback = callback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Cases here must match getItemViewType, because onBindViewHolder casts to
        // FriendsListHolder on the same value.
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                holder = new FriendsListHolder(mContext, mInflater, parent, clickListenerMonitor);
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
                FriendsListHolder goodsHolder = (FriendsListHolder) holder;
                // Each holder gets the same type string, so every row follows one list kind.
                goodsHolder.set(mAppList.get(position), position, type);
                break;
        }
        // Base binding follows the typed one at every position.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // A record left at the default 0 is handled by the base class, not FriendsListHolder.
        return mAppList.get(position).getItemViewType();
    }

    public interface Callback {
        void selectorItemOrder(String orderSn);
    }
}
