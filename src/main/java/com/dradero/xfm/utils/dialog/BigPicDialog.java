/*
 * Shows one image, loaded from a URL through GlideImageUtil, in a centered dialog; tapping the
 * image closes it.
 */
package com.dradero.xfm.utils.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.dradero.xfm.R;
import com.dradero.xfm.utils.GlideImageUtil;

/**
 *查看大图
 */

public class BigPicDialog extends BaseDialog{
    private String imgUrl;

    public BigPicDialog(@NonNull Context context,String url) {
        super(context);
        initView(url);
    }

    private void initView(String url) {
        imgUrl=url;
        setContentView(R.layout.dialog_pic_big);
        ImageView img = (ImageView) findViewById(R.id.dialog_pic_img);
        // The image view also takes the shared tap-filtering listener on the next lines, so it is
        // the only control that closes the dialog.
        GlideImageUtil.loadImage(img,imgUrl);

        if (clickListenerMonitor != null) {
            img.setOnClickListener(clickListenerMonitor);
        }
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_pic_img:
                // dismiss() closes the window; cancel() then also runs any cancel listener set on
                // this dialog.
                dismiss();
                cancel();
                break;
        }
    }
}
