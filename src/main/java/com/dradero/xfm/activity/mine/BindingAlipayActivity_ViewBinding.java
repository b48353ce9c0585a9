/*
 * Connects BindingAlipayActivity's annotated fields and click handler to its views. The
 * one-argument constructor uses the activity's window decor view as the root, and the two-argument
 * one looks up each field by id and type. The send and submit buttons are stored in fields and
 * both wired to onClickEvent. unbind clears all seven fields and both listeners, and throws if it
 * is called twice.
 */
package com.dradero.xfm.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.SmsDownButton;

public class BindingAlipayActivity_ViewBinding implements Unbinder{

    private BindingAlipayActivity target;

    private View sendClickView;
    private View submitClickView;


    @UiThread
    public BindingAlipayActivity_ViewBinding(BindingAlipayActivity target){
        // The decor view is the window's top view, so every view in the activity's layout can be
        // found from it; the content view must already be set when this runs.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public BindingAlipayActivity_ViewBinding(final BindingAlipayActivity target,View source){
        this.target = target;


        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view has another type, so a layout that lacks one of these ids fails at bind time.
        target.et_account = Utils.findRequiredViewAsType(source,R.id.binding_alipay_account,"field 'et_account'",EditText.class);
        target.et_realName = Utils.findRequiredViewAsType(source,R.id.binding_alipay_name,"field 'et_realName'",EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source,R.id.binding_alipay_phone,"field 'et_phone'",EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source,R.id.binding_alipay_code,"field 'et_code'",EditText.class);
        View view = Utils.findRequiredView(source,R.id.binding_alipay_send,"field 'sms_send' and method 'onClickEvent'");
        target.sms_send = Utils.castView(view,R.id.binding_alipay_send,"field 'sms_send'",SmsDownButton.class);
        sendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        // The view variable is reused for the submit button; the send button stays reachable
        // through sendClickView for unbind.
        view = Utils.findRequiredView(source,R.id.binding_alipay_submit,"field 'btnBinding' and method 'onClickEvent'");
        target.btnBinding = Utils.castView(view,R.id.binding_alipay_submit,"field 'btnBinding'",TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        // The logo is bound only as a field, with no click handler.
        target.imgLogo = Utils.findRequiredViewAsType(source,R.id.activity_binding_alipay_logo,"field 'imgLogo'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind(){

        BindingAlipayActivity target = this.target;
        // target is set to null before the fields are cleared, so a repeated unbind fails at this
        // check.
        if (target ==null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.et_account = null;
        target.et_realName = null;
        target.et_phone = null;
        target.et_code = null;
        target.sms_send = null;
        target.btnBinding = null;
        target.imgLogo = null;

        // Removing the listeners drops the views' references back to the activity held by the
        // anonymous classes.
        sendClickView.setOnClickListener(null);
        sendClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
