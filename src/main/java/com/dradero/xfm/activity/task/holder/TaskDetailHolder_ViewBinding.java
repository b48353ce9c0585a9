/*
 * Connects the three TaskDetailHolder view fields to the views inside a row, and releases them
 * again. The constructor looks up each field by id in the source view and checks its type. unbind
 * sets the holder's fields and this object's target to null, so the holder stops referring to the
 * views. unbind may run only once per binding.
 */
package com.dradero.xfm.activity.task.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

/**
 * 内容：任务
 */
public class TaskDetailHolder_ViewBinding implements Unbinder {
    private TaskDetailHolder target;

    // 关联控件
    @UiThread
    public TaskDetailHolder_ViewBinding(TaskDetailHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view has another class.
        // The quoted field name appears in that error.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_task_detail, "field 'item'", RelativeLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_coin_time, "field 'time'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.item_coin_money, "field 'money'", TextView.class);
    }

    // 解绑控件（控件不为空）
    @Override
    @CallSuper
    public void unbind() {
        TaskDetailHolder target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.item = null;
        target.time = null;
        target.money = null;
    }
}
