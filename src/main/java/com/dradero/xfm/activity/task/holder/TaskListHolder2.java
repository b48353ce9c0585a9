/*
 * Shows one product row of the second task list layout. The constructor inflates item_task_list2,
 * binds its views and sets an optional row click listener. set fills the picture, name, maximum
 * count, required amount, cycle rate, total output, cycle and power value from one CcBeanProduct.
 * It also wires the change button, which passes that product's getBeanIn and getProductSn to the
 * adapter's Callback through changeTree.
 */
package com.dradero.xfm.activity.task.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.task.adapter.TaskListAdapter;
import com.dradero.xfm.activity.task.bean.CcBeanProduct;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.StringUtil;

/**
 * 内容：任务
 */
public class TaskListHolder2 extends RecyclerView.ViewHolder {
    // 变量相关
    private Context mContext;
    private TaskListAdapter.Callback callback;
    // 控件相关
    @BindView(R.id.item_task_list2)
    protected RelativeLayout item;
    @BindView(R.id.item_task_img)
    protected ImageView img;
    @BindView(R.id.item_task_title)
    protected TextView title;
    @BindView(R.id.item_task_max)
    protected TextView max;
    @BindView(R.id.item_task_need)
    protected TextView need;
    @BindView(R.id.item_task_rate)
    protected TextView rate;
    @BindView(R.id.item_task_total)
    protected TextView total;
    @BindView(R.id.item_task_data)
    protected TextView data;
    @BindView(R.id.item_task_active)
    protected TextView active;
    @BindView(R.id.item_task_change)
    protected TextView change;

    // 获取控件
    public TaskListHolder2(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener, TaskListAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_task_list2, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
        // Used only by the change button. When it is null, clicking the button does nothing.
        this.callback = callback;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    // 设置控件
    public void set(CcBeanProduct bean, int position) {
        GlideImageUtil.loadImage(img, bean.getShopPic(), R.color.transparent, R.color.transparent);
        title.setText(bean.getName());
        max.setText("最大开店数量：" + bean.getMaxNo());
        need.setText("租赁所需数量：" + StringUtil.getFormatPrice(bean.getBeanIn()));
        // The rate is scaled to a percentage before formatting, so 0.05 becomes 5.0 and is
        // followed by a % sign.
        rate.setText("周期收益率：" + StringUtil.getFormatPrice(bean.getRate() * 100) + "%");
        total.setText("总经营产出：" + StringUtil.getFormatPrice(bean.getBeanOut()));
        data.setText("周期：" + bean.getCycle());
        active.setText("火力值：" + bean.getPowerExp());
        // A new listener replaces the previous one on every bind. A recycled row therefore reports
        // the product it currently shows, not the one it was first bound to.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback == null) return;
                callback.changeTree(bean.getBeanIn(), bean.getProductSn());
            }
        });

        // Keyed by the layout's root id, so a click listener shared by all rows can read back this
        // row's position.
        item.setTag(R.id.item_task_list2, position);
    }
}
