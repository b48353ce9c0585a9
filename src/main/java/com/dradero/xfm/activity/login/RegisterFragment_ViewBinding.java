/*
 * Wires RegisterFragment's annotated fields and click handler to views under the given root. Each
 * field is looked up by id and checked for type, and the send and submit buttons each get a
 * listener that calls onClickEvent. unbind reverses this by clearing the fields and listeners, and
 * it may be called only once.
 */
package com.dradero.xfm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.SmsDownButton;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    private View sendClickView;
    private View submitClickView;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // description, if the id is missing or the view has another type.
        target.et_phone = Utils.findRequiredViewAsType(source,
                R.id.xfm_register_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source,
                R.id.xfm_register_code, "field 'et_code'", EditText.class);
        target.et_pass = Utils.findRequiredViewAsType(source,
                R.id.xfm_register_pass, "field 'et_pass'", EditText.class);
        target.et_invite = Utils.findRequiredViewAsType(source,
                R.id.xfm_invite_code, "field 'et_invite'", EditText.class);
        // The send view is both a field and a click source, so it is found once, cast for the
        // field, and kept for unbind.
        View view = Utils.findRequiredView(source,
                R.id.xfm_register_send, "field 'sms_send' and method 'onClickEvent'");
        target.sms_send = Utils.castView(view,
                R.id.xfm_register_send, "field 'sms_send'", SmsDownButton.class);
        sendClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers
        // onClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xfm_register_submit, "method 'onClickEvent'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {


        RegisterFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone = null;
        target.et_code = null;
        target.et_pass = null;
        target.et_invite = null;
        target.sms_send = null;

        // Removing the listeners drops the views' references back to the fragment held by the
        // anonymous classes.
        sendClickView.setOnClickListener(null);
        sendClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;

    }
}
