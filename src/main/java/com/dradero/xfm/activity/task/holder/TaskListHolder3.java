/*
 * Shows one product row of the third task list layout. The constructor inflates item_task_list3,
 * binds its views and attaches an optional row click listener. set fills the picture, name,
 * validity days, claim time, progress bar, percentage text and power value from one CcBeanProduct.
 * It differs from the first list holder in showing a single create time instead of a start-to-end
 * range, and in loading the image without colour arguments.
 */
package com.dradero.xfm.activity.task.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.task.adapter.TaskListAdapter;
import com.dradero.xfm.activity.task.bean.CcBeanProduct;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.TimeUtil;

/**
 * 内容：任务
 */
public class TaskListHolder3 extends RecyclerView.ViewHolder {
    // 变量相关
    private Context mContext;
    private TaskListAdapter.Callback callback;
    // 控件相关
    @BindView(R.id.item_task_list3)
    protected RelativeLayout item;
    @BindView(R.id.item_task_img)
    protected ImageView img;
    @BindView(R.id.item_task_title)
    protected TextView title;
    @BindView(R.id.item_task_data)
    protected TextView data;
    @BindView(R.id.item_task_time)
    protected TextView time;
    @BindView(R.id.item_task_bar)
    protected ProgressBar bar;
    @BindView(R.id.item_task_show)
    protected TextView show;
    @BindView(R.id.item_task_active)
    protected TextView active;
    @BindView(R.id.item_task_status)
    protected TextView status;

    // 获取控件
    public TaskListHolder3(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener, TaskListAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_task_list3, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
        this.callback = callback;
        // One listener can serve all rows because each row's position is kept in its tag, not in
        // the listener.
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    // 设置控件
    public void set(CcBeanProduct bean, int position) {
        GlideImageUtil.loadImage(img, bean.getProductPic());
        title.setText(bean.getProductName());
        data.setText("火力值有效期：" + bean.getCycleAvliable() + "天");
        // The claim time is written when a create time exists, and cleared otherwise.
        if (bean.getCreateTime() != null) {
            time.setText("领取时间：" + TimeUtil.getDateToY(bean.getCreateTime().getTime()));
        } else {
            time.setText("");
        }
        // Completeness is read as a fraction and truncated for the bar. For example, 1.0 gives 100
        // and 0.999 gives 99, while the text below shows the unrounded 99.9 as formatted by
        // getFormatPrice.
        bar.setProgress((int) (bean.getCompleteness() * 100));
        show.setText("已完成" + StringUtil.getFormatPrice(bean.getCompleteness() * 100) + "%");
        active.setText("火力值：" + bean.getPowerExp());

        // Keyed by the layout's root id, so a shared listener reads the position with the same
        // key.
        item.setTag(R.id.item_task_list3, position);
    }
}
