/*
 * Links the ten view fields of TaskListHolder2 to the views inside a row, and releases them again.
 * The constructor finds each view by id in the source view and checks its class. unbind nulls
 * every field and this object's target. The change field must be bound before set runs, because
 * set attaches the button's click handler to it.
 */
package com.dradero.xfm.activity.task.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

/**
 * 内容：任务
 */
public class TaskListHolder2_ViewBinding implements Unbinder {
    private TaskListHolder2 target;

    // 关联控件
    @UiThread
    public TaskListHolder2_ViewBinding(TaskListHolder2 target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view has another class.
        // The quoted field name is included in that error.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_task_list2, "field 'item'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_task_img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_task_title, "field 'title'", TextView.class);
        target.max = Utils.findRequiredViewAsType(source, R.id.item_task_max, "field 'max'", TextView.class);
        target.need = Utils.findRequiredViewAsType(source, R.id.item_task_need, "field 'need'", TextView.class);
        target.rate = Utils.findRequiredViewAsType(source, R.id.item_task_rate, "field 'rate'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.item_task_total, "field 'total'", TextView.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.item_task_data, "field 'data'", TextView.class);
        target.active = Utils.findRequiredViewAsType(source, R.id.item_task_active, "field 'active'", TextView.class);
        target.change = Utils.findRequiredViewAsType(source, R.id.item_task_change, "field 'change'", TextView.class);
    }

    // 解绑控件（控件不为空）
    @Override
    @CallSuper
    public void unbind() {
        TaskListHolder2 target = this.target;
        // A cleared target means unbind already ran, and calling it twice is rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first ensures the check above catches any later call.
        this.target = null;
        target.item = null;
        target.img = null;
        target.title = null;
        target.max = null;
        target.need = null;
        target.rate = null;
        target.total = null;
        target.data = null;
        target.active = null;
        target.change = null;
    }
}
