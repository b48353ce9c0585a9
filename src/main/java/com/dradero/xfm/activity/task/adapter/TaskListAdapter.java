/*
 * Adapter for CcBeanProduct rows in three layouts, with each product choosing its own view type.
 * Each holder gets the shared click listener and the Callback. This adapter only calls
 * selectorItem, so any changeTree call must come from the holders. Clicks carry the row position
 * in a view tag, and that position is checked against the current list before use.
 */
package com.dradero.xfm.activity.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.task.bean.CcBeanProduct;
import com.dradero.xfm.activity.task.holder.TaskListHolder1;
import com.dradero.xfm.activity.task.holder.TaskListHolder2;
import com.dradero.xfm.activity.task.holder.TaskListHolder3;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class TaskListAdapter extends BaseRecyclerClickViewAdapter<CcBeanProduct> {
    /**
     * 任务列表
     */
    public final static byte NB_ITEM_VIEW_TYPE_TASK1 = 0x10;
    /**
     * The three type codes are consecutive, and each one maps to exactly one holder class in
     * onCreateViewHolder.
     */
    public final static byte NB_ITEM_VIEW_TYPE_TASK2 = 0x11;
    public final static byte NB_ITEM_VIEW_TYPE_TASK3 = 0x12;
    private Callback callback;

    public TaskListAdapter(Context context, ArrayList<CcBeanProduct> arrayList, Callback callback) {
        super(context, arrayList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View view) {
        if (callback == null) {
            return;
        }

        // Each handled view must have an Integer position set as a tag under its own id; a missing
        // tag would fail on the int cast.
        switch (view.getId()) {
            case R.id.item_task_list1:
                int position1 = (int) view.getTag(R.id.item_task_list1);
                // Guards against a stale position after setAppList swaps in a shorter list; for
                // example, tag 5 with 3 items is ignored.
                if (position1 < mAppList.size()) {
                    CcBeanProduct bean = mAppList.get(position1);
                    callback.selectorItem(bean);
                }
                break;
            case R.id.item_task_list3:
                // Rows with id item_task_list3 open the detail screen in the same way as
                // item_task_list1.
                int position3 = (int) view.getTag(R.id.item_task_list3);
                if (position3 < mAppList.size()) {
                    CcBeanProduct bean = mAppList.get(position3);
                    callback.selectorItem(bean);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_TASK1:
                return new TaskListHolder1(mContext, mInflater, parent, this.clickListenerMonitor, callback);
            case NB_ITEM_VIEW_TYPE_TASK2:
                return new TaskListHolder2(mContext, mInflater, parent, this.clickListenerMonitor, callback);
            case NB_ITEM_VIEW_TYPE_TASK3:
                return new TaskListHolder3(mContext, mInflater, parent, this.clickListenerMonitor, callback);
            default:
                // Unknown type codes fall back to the base adapter's holder.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast matches the holder class that onCreateViewHolder built for the same type code.
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_TASK1:
                ((TaskListHolder1) holder).set(mAppList.get(position), position);
                break;
            case NB_ITEM_VIEW_TYPE_TASK2:
                ((TaskListHolder2) holder).set(mAppList.get(position), position);
                break;
            case NB_ITEM_VIEW_TYPE_TASK3:
                ((TaskListHolder3) holder).set(mAppList.get(position), position);
                break;
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // A product returning a code other than the three constants is drawn by the base adapter.
        return mAppList.get(position).getItemViewType();
    }

    public interface Callback {

        /**
         * The fragment treats sign as the item's cost and no as the identifier passed to the
         * exchange request.
         */
        void changeTree(float sign, String no);

        void selectorItem(CcBeanProduct ccBeanProduct);
    }

}
