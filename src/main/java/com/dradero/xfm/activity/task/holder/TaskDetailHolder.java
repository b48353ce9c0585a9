/*
 * Shows one task detail row in a RecyclerView. The constructor inflates the row layout, binds its
 * views with ButterKnife and attaches an optional click listener to the row. set then fills the
 * time and amount views from one TaskDetail each time the row is bound, and stores the row's
 * position as a keyed tag on the root view.
 */
package com.dradero.xfm.activity.task.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.task.bean.TaskDetail;
import com.dradero.xfm.utils.TimeUtil;

/**
 * 内容：任务
 */
public class TaskDetailHolder extends RecyclerView.ViewHolder {
    // 变量相关
    private Context mContext;
    // 控件相关
    @BindView(R.id.item_task_detail)
    protected RelativeLayout item;
    @BindView(R.id.item_coin_time)
    protected TextView time;
    @BindView(R.id.item_coin_money)
    protected TextView money;

    // 获取控件
    public TaskDetailHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is
        // passed only so the inflated root gets the right layout params.
        super(liFlater.inflate(R.layout.item_task_detail, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    // 设置控件
    public void set(TaskDetail bean, int position) {
        // A recycled row keeps the text it showed for an earlier row, so a missing create time
        // clears the field instead of leaving stale text.
        if (bean.getCreateTime() != null) {
            time.setText(TimeUtil.getDateToY(bean.getCreateTime().getTime()));
        } else {
            time.setText("");
        }
        // The value is appended after a plus sign, so a value of 5 shows as "+ 5".
        money.setText("+ " + bean.getBean());

        // The id is used as the tag key, so a click listener shared by all rows can read back
        // which position was clicked.
        item.setTag(R.id.item_task_detail, position);
    }
}
