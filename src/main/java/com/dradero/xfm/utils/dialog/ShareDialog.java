/*
 * Bottom-anchored, full-width dialog offering share actions, set up in one of two modes by its two
 * constructors. The SCallback mode hides the QR-code entry and shows the two ShareToWX targets.
 * The SCallback1 mode also shows and wires the QR-code entry and tints its image background. On a
 * share tap, onClickEvent first sends the web share through ShareToWX when a Bundle is set, then
 * notifies whichever callback was given, and every handled tap closes the dialog. The Bundle can
 * be given at construction or later through setBundleDate, but must be set before the tap.
 */
package com.dradero.xfm.utils.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.dradero.xfm.R;
import com.dradero.xfm.wxapi.ShareToWX;

public class ShareDialog extends BaseDialog {
    /**
     * Set only by the three-argument constructor, while wxCallback1 is set only by the
     * two-argument one, so at most one of the two is non-null.
     */
    private SCallback wxCallback;
    private SCallback1 wxCallback1;
    /**
     * Share data read by key: url, title, describe and pic, each defaulting to an empty string
     * when missing.
     */
    private Bundle b;

    public interface SCallback {
        void onShareWx(Bundle b);

        void onShareWxCircle(Bundle b);

        void onCancel();
    }

    public interface SCallback1 {
        void onShareWx();

        void onShareWxCircle();

        void onShareQRCode();

        void onCancel();
    }

    public ShareDialog(@NonNull Context context, SCallback callback, Bundle b) {
        super(context);
        this.b = b;
        initView(callback);
    }

    public ShareDialog(@NonNull Context context, SCallback1 callback) {
        super(context);
        initView1(callback);
    }

    /**
     * Replaces the share data; a share tap uses whatever Bundle is held at that moment.
     */
    public void setBundleDate(Bundle b) {
        this.b = b;
    }

    private void initView(SCallback callback) {
        wxCallback = callback;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.dialog_share_er).setVisibility(View.GONE);
        findViewById(R.id.dialog_share_wx).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_wx_circle).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_btn_cancel).setOnClickListener(clickListenerMonitor);
        initDialogWindowFill();
        initDialogWindowToBottomIn();
    }

    private void initView1(SCallback1 callback) {
        wxCallback1 = callback;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.dialog_share_wx).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_er).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_er).setVisibility(View.VISIBLE);
        ImageView imgZxing = (ImageView) findViewById(R.id.activity_shape_img_zxing);
        findViewById(R.id.dialog_share_wx_circle).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_btn_cancel).setOnClickListener(clickListenerMonitor);
        // The cast requires the image's background in the layout to be a GradientDrawable;
        // otherwise it throws ClassCastException.
        GradientDrawable drawableZxing = (GradientDrawable) imgZxing.getBackground();
        drawableZxing.setColor(getResourcesColor(R.color.black_333));
        initDialogWindowFill();
        initDialogWindowToBottomIn();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_wx:
                // With no Bundle nothing is sent, but the callbacks still fire and the dialog
                // still closes.
                if (b != null) {
                    String pic = b.getString("pic", "");
                    // The boolean argument is false here and true in the circle case; the other
                    // arguments are the same in both.
                    ShareToWX.shareWeb(b.getString("url", ""),
                            b.getString("title", ""), b.getString("describe", ""),
                            false, pic);
                }
                if (wxCallback != null) {
                    wxCallback.onShareWx(b);
                }
                if (wxCallback1 != null) {
                    wxCallback1.onShareWx();
                }
                dismiss();
                cancel();
                break;
            case R.id.dialog_share_wx_circle:
                if (b != null) {
                    String pic = b.getString("pic", "");
                    ShareToWX.shareWeb(b.getString("url", ""),
                            b.getString("title", ""), b.getString("describe", ""),
                            true, pic);
                }
                if (wxCallback != null) {
                    wxCallback.onShareWxCircle(b);
                }
                if (wxCallback1 != null) {
                    wxCallback1.onShareWxCircle();
                }
                dismiss();
                cancel();
                break;
            case R.id.dialog_share_btn_cancel:
                if (wxCallback != null) {
                    wxCallback.onCancel();
                }
                if (wxCallback1 != null) {
                    wxCallback1.onCancel();
                }
                dismiss();
                cancel();
                break;
            // Reachable only in SCallback1 mode, since the other mode hides this view and never
            // attaches its listener.
            case R.id.dialog_share_er:
                if (wxCallback1 != null) {
                    wxCallback1.onShareQRCode();
                }
                dismiss();
                cancel();
                break;
        }
    }
}
