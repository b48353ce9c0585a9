/*
 * Shows the logged-in user's invite code, nickname and avatar, plus a QR code drawn from the
 * invite-code URL. The QR bitmap is made once, after a layout pass gives the image view a size,
 * and it is cached in the bitmap field for reuse. Submit swaps the code layout for a share layout
 * with the same code and QR, then opens a share dialog. That dialog snapshots the share layout as
 * an image and shares it through ShareToWX, with index choosing the target. Cancelling the dialog,
 * pressing back, or resuming the activity brings the code layout back.
 */
package com.dradero.xfm.activity.mine;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.BitmapUtil;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.ZXingUtils;
import com.dradero.xfm.utils.dialog.ShareDialog;
import com.dradero.xfm.wxapi.ShareToWX;

/**
 * 邀请码二维码及分享
 */
public class XfmCodeActivity extends BaseV2Activity {
    @BindView(R.id.xfm_code_erweima)
    protected ImageView img_code;
    @BindView(R.id.xfm_code_number)
    protected TextView tv_code;
    @BindView(R.id.xfm_code_user)
    protected TextView tv_user;
    @BindView(R.id.xfm_code_icon)
    protected ImageView icon;
    @BindView(R.id.xfm_code_layout)
    protected RelativeLayout code_layout;
    @BindView(R.id.xfm_share_number)
    protected TextView share_number;
    @BindView(R.id.xfm_share_code)
    protected ImageView share_code;
    @BindView(R.id.xfm_share_layout)
    protected RelativeLayout share_layout;
    /**
     * Null until the first layout pass; after that it is reused for both img_code and share_code,
     * so both show a QR of img_code's size.
     */
    private Bitmap bitmap;
    private String codeImg;
    private String inviteCode;
    /**
     * Set by the dialog callbacks before showShare reads it: 1 from onShareWx and 2 from
     * onShareWxCircle.
     */
    int index;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_xfm_code;
    }

    @Override
    protected void initView() {
        // Pads a spacer view to the status bar height, because isClearStatusBar returns true and
        // the content draws under the bar.
        ImmersionBars.getInstance().setStatusBarHeight(this,findViewById(R.id.code_bar_h));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets to the code layout, so coming back after the share flow shows the
        // code page again.
        code_layout.setVisibility(View.VISIBLE);
        share_layout.setVisibility(View.GONE);
        showCodeInfo();
    }

    private void showCodeInfo(){
        UserInfo bean=BApplication.getInstance().getUserInfo();
        // Without user info nothing is filled and bitmap stays null, which makes submit a no-op.
        if(null!=bean){
            codeImg=bean.getInviteCodeUrl();
            inviteCode=bean.getInviteCode();
            tv_code.setText(inviteCode);
            tv_user.setText(bean.getNickname());
            GlideImageUtil.loadHeadImg(icon,bean.getIcon());
            // Before layout the view's width and height are 0, so QR creation waits for the first
            // global layout callback.
            if (null==bitmap){
                img_code.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // 移除，ViewTreeObserver 是一个一次性的观察者 否则会多次布局
                        img_code.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // 获取宽高
                        int height = img_code.getHeight();
                        int width = img_code.getWidth();
                        // The QR is generated at the view's measured size, for example 600 by 600
                        // for a 600 by 600 view.
                        bitmap= ZXingUtils.createQRImage(codeImg,width,height);
                        Glide.with(XfmCodeActivity.this).load(bitmap)
                                .into(img_code);
                    }
                });
            }else {
                // A later resume reuses the cached bitmap and skips the layout wait.
                Glide.with(this).load(bitmap)
                        .into(img_code);
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.xfm_code_submit, R.id.xfm_code_back})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.xfm_code_back: //返回
                onBackPressed();
                break;
            case R.id.xfm_code_submit:
                // Submit is ignored until the QR bitmap exists, since the share image depends on
                // it.
                if (null == bitmap) {
                    return;
                }
                // The bitmap is always non-null at this point, so addShare loads the cached QR
                // straight into share_code.
                addShare();
                code_layout.setVisibility(View.GONE);
                share_layout.setVisibility(View.VISIBLE);
                shareCode();
                break;
        }
    }

    private void addShare() {
        share_number.setText(inviteCode);
        if (null==bitmap){
            share_code.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除，ViewTreeObserver 是一个一次性的观察者 否则会多次布局
                    share_code.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 获取宽高
                    int height = share_code.getHeight();
                    int width = share_code.getWidth();
                    bitmap = ZXingUtils.createQRImage(codeImg, width, height);
                    Glide.with(XfmCodeActivity.this).load(bitmap)
                            .into(share_code);
                }
            });
        }else {
            Glide.with(this).load(bitmap)
                    .into(share_code);
        }

    }

    private void shareCode() {

        ShareDialog share = new ShareDialog(this, new ShareDialog.SCallback() {
            @Override
            public void onShareWx(Bundle bundle) {
                index=1;
                showShare();
            }

            @Override
            public void onShareWxCircle(Bundle bundle) {
                index=2;
                showShare();
            }

            @Override
            public void onCancel() {
                code_layout.setVisibility(View.VISIBLE);
                share_layout.setVisibility(View.GONE);
            }

        }, null);
        share.show();
        // Touching outside is disabled, so the dialog closes only through cancel or back, and both
        // of those restore the code layout.
        share.setCanceledOnTouchOutside(false);
        share.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back restores the layouts; returning false still lets the dialog handle the key
                // itself.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 如果返回键按下
                    code_layout.setVisibility(View.VISIBLE);
                    share_layout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private void showShare() {
        if (index == 1) {
            // share_layout is captured as a bitmap at share time; index 1 passes false, and every
            // other value, in practice 2, passes true.
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), false);
        } else {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), true);
        }
    }

    /**
     * These three base-class hooks turn off the default title and base bar, which this screen
     * replaces with its own layout.
     */
    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }
}
