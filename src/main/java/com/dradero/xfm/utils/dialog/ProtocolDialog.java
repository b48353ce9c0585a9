/*
 * Login agreement prompt that shows a fixed notice whose two 《…》 titles are tappable links to the
 * service and privacy pages, with a decline button and an agree button. The constructor inflates
 * the layout, wires both buttons to the shared tap filter, builds the linked text, centers the
 * window and then turns off outside-touch dismissal. Declining calls
 * ProtocolCallback.cancelProtocol before closing; agreeing only closes the dialog.
 */
package com.dradero.xfm.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.IntentUtil;

/**
 * 登录协议
 */

public class ProtocolDialog extends BaseDialog {
    private TextView txtBtnLeft, txtSelect, txtBtnRight;
    private Context mContext;
    private ProtocolCallback callback;
    private Bundle b;

    public ProtocolDialog(@NonNull Context context, ProtocolCallback callback, Bundle b) {
        super(context);
        initView(context, callback, b);
    }

    private void initView(Context context, ProtocolCallback callBack, Bundle bundle) {
        this.b = bundle;
        mContext = context;
        callback = callBack;
        setContentView(R.layout.dialog_protocol);

        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_protocol_item), -1, 10);
        txtBtnLeft = (TextView) findViewById(R.id.dialog_confirm_btn_left);
        txtBtnRight = (TextView) findViewById(R.id.dialog_confirm_btn_right);
        txtSelect = (TextView) findViewById(R.id.dialog_protocol_txt);

        if (clickListenerMonitor != null) {
            txtBtnLeft.setOnClickListener(clickListenerMonitor);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
        }

        showProtocolText();
        initDialogWindowToCenter();
        // Must follow initDialogWindowToCenter, which sets outside-touch cancel to true; in the
        // reverse order a stray tap outside would close the prompt.
        setCanceledOnTouchOutside(false);//点击边框不消失
    }


    /**
     * 带协议链接的文字
     */
    private void showProtocolText() {
        // The first sentence quotes the titles with “…” rather than 《, so the first 《 in this
        // string opens 《服务协议》 and the last one opens 《隐私协议》.
        String show = "请你务必审慎阅读、充分理解“服务协议”和“隐私协议”各条款，包括但不限于：为了向你提供位置信息，内容分享等服务，我们需要收集你的位置信息，设备信息等个人信息。\n" +
                "你可阅读《服务协议》《隐私协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(show);

        //服务协议
        int start = show.indexOf("《");
        // start + 6 covers 《服务协议》 exactly: the two brackets plus four characters. If 《 sits at
        // index k, the span runs from k up to, but not including, k + 6.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://wap.store.example/app/protocol/service?enter=app";
                Bundle b = new Bundle();
                b.putString("url", url);
                IntentUtil.gotoActivity(mContext, WebViewActivity.class, b);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are tinted with blue_color and lose the default underline.
                ds.setColor(mContext.getResources().getColor(R.color.blue_color));
                ds.setUnderlineText(false);
            }
        }, start, start + 6, 0);

        //隐私协议
        int end = show.lastIndexOf("《");
        // lastIndexOf finds the second 《, which opens 《隐私协议》, also 6 characters long, so end + 6
        // closes that span.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://wap.store.example/app/protocol/privacy?enter=app";
                Bundle b = new Bundle();
                b.putString("url", url);
                IntentUtil.gotoActivity(mContext, WebViewActivity.class, b);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.blue_color));
                ds.setUnderlineText(false);
            }
        }, end, end + 6, 0);

        //点击事件：MovementMethod
        txtSelect.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set just before this, lets taps reach the ClickableSpans, and
        // BufferType.SPANNABLE keeps the spans on the displayed text.
        txtSelect.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn_left:
                if (callback != null) {
                    // Only the decline path reports to the caller; the agree button closes the
                    // dialog without any callback.
                    callback.cancelProtocol();
                }
                dismiss();
                cancel();
                break;

            case R.id.dialog_confirm_btn_right:
                dismiss();
                cancel();
                break;

        }
    }

    public interface ProtocolCallback {
        void cancelProtocol();
    }

}
