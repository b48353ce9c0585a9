/*
 * Adapts a list of CircleBean posts to a RecyclerView, letting each bean report its own view type.
 * Beans reporting NB_ITEM_VIEW_CIRCLE get an ItemCircleHolder, and every other type falls back to
 * the base class. Binding stores the adapter position as a tag on the row view. onClickEvent reads
 * that tag back to find the tapped bean in mAppList.
 */
package com.dradero.xfm.activity.circle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.circle.bean.CircleBean;
import com.dradero.xfm.activity.circle.hodler.ItemCircleHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class XfmCircleAdapter extends BaseRecyclerClickViewAdapter<CircleBean> {

    /**
     * A bean must return this value from its own getItemViewType to be drawn as a circle post row.
     */
    public static final byte NB_ITEM_VIEW_CIRCLE = 0x10;
    private Callback callback;

    public XfmCircleAdapter(Context c, ArrayList<CircleBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        // Taps are ignored when the adapter was built without a callback.
        if (null == callback) return;
        if (v.getId() == R.id.item_circle_list) {
            // The tag is the position stored when the item is bound. The size check guards
            // against a stale position after the list shrinks.
            int pos = (int) v.getTag();
            if (pos < mAppList.size())
                {
                    CircleBean bean = mAppList.get(pos);

                }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_CIRCLE:
                // The base class's click listener is handed to the holder, which attaches it to
                // the row so taps arrive in onClickEvent.
                return new ItemCircleHolder(mContext, mInflater, parent, clickListenerMonitor);

        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NB_ITEM_VIEW_CIRCLE) {
            ((ItemCircleHolder) holder).set(mAppList.get(position), position);
            View item = holder.itemView.findViewById(R.id.item_circle_list);
            // ItemCircleHolder.set also tags this view, but it returns early for posts without
            // pictures, so this line is what guarantees the tag.
            if (item != null) item.setTag(position);
        }
        // The base bind still runs for every view type, after the circle row is filled.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {

        // The type comes from the bean itself, so position must be a valid index into mAppList.
        return mAppList.get(position).getItemViewType();
    }

    public interface Callback {
        public void selectorItemOrder(String i);
    }
}
