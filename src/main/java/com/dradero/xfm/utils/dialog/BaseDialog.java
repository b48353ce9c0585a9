/*
 * Abstract base for the app's custom dialogs. It supplies one click listener that filters repeated
 * taps and passes each accepted click to the subclass's onClickEvent. It also has helpers that
 * place the window (full width, at the bottom with an animation, or centered) and that color a
 * pair of bottom buttons. Subclasses build their content in their constructors, attach
 * clickListenerMonitor to their views, then call one of the window helpers. Every window helper
 * also sets outside touches to dismiss the dialog, so a subclass that wants otherwise must call
 * setCanceledOnTouchOutside(false) after it.
 */
package com.dradero.xfm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.utils.NoDoubleClickListener;

/**
 *BaseDialog
 */
public abstract class BaseDialog extends Dialog {
    /**
     * One listener instance is shared by every view a subclass registers, so onClickEvent tells
     * the views apart by id.
     */
    protected ClickListenerMonitor clickListenerMonitor = new ClickListenerMonitor();
    /**
     * Subclasses fill this in; both Callback methods receive whatever Bundle the subclass chooses
     * to pass, which may be null.
     */
    protected Callback callback;

    /**
     * 自定义Dialog监听响应接口
     */
    public interface Callback {
        void btnLeft(Bundle b);

        void btnRight(Bundle b);
    }

    private class ClickListenerMonitor extends NoDoubleClickListener {
        @Override
        protected void onNoDoubleClick(View v) {
            onClickEvent(v);
        }
    }

    /**
     * 实现点击事件
     */
    protected abstract void onClickEvent(View v);

    public BaseDialog(@NonNull Context context) {
        // The default constructor applies the dialog_style theme; the other two let the caller
        // pick a theme or the cancel behavior instead.
        super(context, R.style.dialog_style);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 设置dialog铺满宽度
     */
    protected void initDialogWindowFill() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width comes from the resources' display metrics in pixels, so the window spans
            // the full screen width; the height is left as the theme sets it.
            lp.width = dm.widthPixels;
            dialogWindow.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * 动画效果从底部到顶部
     */
    protected void initDialogWindowToBottomIn() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The window rests on the bottom edge and uses the dialog_bottom_in window animation
            // style for its transitions.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_in);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * 居中
     */
    protected void initDialogWindowToCenter() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(true);
    }

    protected int getResourcesColor(int color_id) {
        // Resolves a color resource id to its packed ARGB int through the context's Resources.
        return getContext().getResources().getColor(color_id);
    }

    public enum ConfirmType {
        LEFT_CONFIRM, RIGHT_CONFIRM, NO_CONFIRM;
    }

    /**
     * 设置Dialog 按钮颜色
     *@param type
     *@param txtLeft
     *@param txtRight
     */
    protected void setBtnTextColor(ConfirmType type, TextView txtLeft, TextView txtRight) {
        switch (type) {
            case LEFT_CONFIRM:
                txtLeft.setTextColor(getResourcesColor(R.color.red));
                txtRight.setTextColor(getResourcesColor(R.color.black_666));
                break;
            case RIGHT_CONFIRM:
                txtLeft.setTextColor(getResourcesColor(R.color.black_666));
                txtRight.setTextColor(getResourcesColor(R.color.red));
                break;
            default:
                txtLeft.setTextColor(getResourcesColor(R.color.black_666));
                txtRight.setTextColor(getResourcesColor(R.color.black_666));
                break;
        }
    }
}
