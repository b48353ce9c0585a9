/*
 * Adapter for TaskDetail rows in which each item reports its own view type. Only type
 * NB_ITEM_VIEW_TYPE_TASK gets a TaskDetailHolder; other types go to the base adapter. Click
 * handling returns at once without a callback, and its switch has no cases, so no click is acted
 * on here.
 */
package com.dradero.xfm.activity.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.activity.task.bean.TaskDetail;
import com.dradero.xfm.activity.task.holder.TaskDetailHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class TaskDetailAdapter extends BaseRecyclerClickViewAdapter<TaskDetail> {
    /**
     * Items must return this code from getItemViewType to be drawn with TaskDetailHolder.
     */
    public final static byte NB_ITEM_VIEW_TYPE_TASK = 0x10;
    private Callback callback;

    public TaskDetailAdapter(Context context, ArrayList<TaskDetail> arrayList, Callback callback) {
        super(context, arrayList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View view) {
        if (callback == null) {
            return;
        }

        switch (view.getId()) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_TASK:
                // The holder gets the base class's click listener, which is presumably what routes
                // view clicks to onClickEvent.
                return new TaskDetailHolder(mContext, mInflater, parent, this.clickListenerMonitor);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_TASK:
                ((TaskDetailHolder) holder).set(mAppList.get(position), position);
                break;
        }

        // The base bind runs after the type-specific bind, for every view type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item at that position, so the list must hold an item for
        // every bound position.
        return mAppList.get(position).getItemViewType();
    }

    public interface Callback {

    }

}
