/*
 * Centered two-button confirmation dialog. Every public constructor passes into initView, which
 * sets a title (提示 in all but the widest constructor), a message and, optionally, custom button
 * labels whose colors follow ConfirmType. Either button calls the matching Callback method with
 * the Bundle given to the constructor and then closes the dialog. This lets the caller carry
 * context through to its handler.
 */
package com.dradero.xfm.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.utils.GradientDrawableUtils;

/**
 * 提示——确认框
 */
public class ConfirmDialog extends BaseDialog {
    private TextView txtSubTitle, txtBtnLeft, txtBtnRight,txtTitle;
    /**
     * Passed back unchanged to btnLeft and btnRight; it is null in the constructors that take no
     * Bundle.
     */
    private Bundle b;

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence subTitle, Callback callback) {
        super(context);
        // The LEFT_CONFIRM passed here has no effect, because the button names are null and colors
        // are only applied when both names are given.
        initView("提示",subTitle, null, null, ConfirmType.LEFT_CONFIRM, callback,null);
    }

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence subTitle, @Nullable String leftBtnName, @Nullable String rightBtnName, ConfirmType type, Callback callback) {
        super(context);
        initView("提示",subTitle, leftBtnName, rightBtnName, type, callback,null);
    }

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence subTitle, Callback callback,Bundle b) {
        super(context);
        initView("提示",subTitle, null, null, ConfirmType.LEFT_CONFIRM, callback,b);
    }

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence subTitle, @Nullable String leftBtnName, @Nullable String rightBtnName, ConfirmType type, Callback callback,Bundle b) {
        super(context);
        initView("提示",subTitle, leftBtnName, rightBtnName, type, callback,b);
    }

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence title,@Nullable CharSequence subTitle, @Nullable String leftBtnName, @Nullable String rightBtnName, ConfirmType type, Callback callback,Bundle b) {
        super(context);
        initView(title,subTitle, leftBtnName, rightBtnName, type, callback,b);
    }

    private void initView(CharSequence title,CharSequence subTitle, String leftBtnName, String rightBtnName, ConfirmType type, Callback callback, Bundle b) {
        this.callback = callback;
        this.b=b;
        setContentView(R.layout.dialog_confirm);

        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_confirm_item), -1, -1);
        txtTitle = (TextView) findViewById(R.id.dialog_confirm_title1);
        txtSubTitle = (TextView) findViewById(R.id.dialog_confirm_title);
        txtBtnLeft = (TextView) findViewById(R.id.dialog_confirm_btn_left);
        txtBtnRight = (TextView) findViewById(R.id.dialog_confirm_btn_right);
        txtTitle.setText(title);
        txtSubTitle.setText(subTitle);
        // Labels and colors change only when both names are non-empty. If either is null or empty,
        // both buttons keep the layout's text and colors, and type is ignored.
        if (!TextUtils.isEmpty(leftBtnName) && !TextUtils.isEmpty(rightBtnName)) {
            txtBtnLeft.setText(leftBtnName);
            txtBtnRight.setText(rightBtnName);
            //底部按钮文字颜色
            setBtnTextColor(type, txtBtnLeft, txtBtnRight);
        }
        if (clickListenerMonitor != null) {
            txtBtnLeft.setOnClickListener(clickListenerMonitor);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
        }
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn_left:
                if (callback != null) {
                    // The callback runs before the dialog closes; with a null callback the button
                    // just closes the dialog.
                    callback.btnLeft(b);
                }
                dismiss();
                cancel();
                break;
            case R.id.dialog_confirm_btn_right:
                if (callback != null) {
                    callback.btnRight(b);
                }
                dismiss();
                cancel();
                break;

        }
    }
}
