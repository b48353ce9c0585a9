/*
 * Centered message dialog with a title, a body text and one button that closes it.
 */
package com.dradero.xfm.utils.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.utils.GradientDrawableUtils;

public class CommonTextDialog extends BaseDialog{
    private TextView txtBtn,txtTitle,txtShow;
    private  String  tvTitle,tvContent;

    /**
     * This constructor leaves tvTitle and tvContent null, so both text views show no text.
     */
    public CommonTextDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public CommonTextDialog(@NonNull Context context,String title, String content) {
        super(context);
        // The fields are set before initView because initView copies them into the views straight
        // away.
        tvTitle=title;
        tvContent=content;
        initView();
    }

    private void initView() {

        setContentView(R.layout.dialog_text_common);

        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_sign_item), -1, -1);
        txtBtn = (TextView) findViewById(R.id.dialog_text_btn);
        txtTitle = (TextView) findViewById(R.id.dialog_text_title);
        txtShow= (TextView) findViewById(R.id.dialog_text_show);

        txtTitle.setText(tvTitle);
        txtShow.setText(tvContent);

        if (clickListenerMonitor != null) {
            txtBtn.setOnClickListener(clickListenerMonitor);
        }
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_text_btn:
                dismiss();
                // cancel() also invokes any registered cancel listener as the window closes.
                cancel();
                break;

        }
    }
}
