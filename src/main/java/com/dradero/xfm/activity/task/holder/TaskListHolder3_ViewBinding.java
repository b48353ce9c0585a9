/*
 * Links the nine view fields of TaskListHolder3 to the views inside a row, and releases them
 * again. The constructor finds each view by id in the source view and checks its class before
 * assigning it. unbind sets every field and this object's target to null, and may run only once.
 * The holder's fields are protected, so this class in the same package can write them directly.
 */
package com.dradero.xfm.activity.task.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

/**
 * 内容：任务
 */
public class TaskListHolder3_ViewBinding implements Unbinder {
    private TaskListHolder3 target;

    // 关联控件
    @UiThread
    public TaskListHolder3_ViewBinding(TaskListHolder3 target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the inflated layout or the view is not of
        // the requested class. The quoted field name appears in that error message.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_task_list3, "field 'item'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_task_img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_task_title, "field 'title'", TextView.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.item_task_data, "field 'data'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_task_time, "field 'time'", TextView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.item_task_bar, "field 'bar'", ProgressBar.class);
        target.show = Utils.findRequiredViewAsType(source, R.id.item_task_show, "field 'show'", TextView.class);
        target.active = Utils.findRequiredViewAsType(source, R.id.item_task_active, "field 'active'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.item_task_status, "field 'status'", TextView.class);
    }

    // 解绑控件（控件不为空）
    @Override
    @CallSuper
    public void unbind() {
        TaskListHolder3 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind fails the check above instead of
        // running again.
        this.target = null;
        target.item = null;
        target.img = null;
        target.title = null;
        target.data = null;
        target.time = null;
        target.bar = null;
        target.show = null;
        target.active = null;
        target.status = null;
    }
}
