/*
 * Shares a web link or a bitmap to WeChat, as a chat message or a Moments post. Both public
 * methods first call checkInstalled, which shows a toast and stops the share when the WeChat app
 * is missing. Each then builds a WXMediaMessage, and send wraps it in a request with a transaction
 * id and a scene. shareWeb with a picture URL sends later from Glide's load callbacks, so it
 * returns before anything is sent.
 */
package com.dradero.xfm.wxapi;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web link or a picture to a WeChat chat (toTimeline false) or to Moments (true).
 * Without the WeChat app it only says so.
 */
public class ShareToWX {
    /**
     * Side of the thumbnail in pixels; WeChat limits the thumbnail's size.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * The picture at picUrl, when there is one, becomes the link's thumbnail; a picture that
     * fails to load leaves the link without one.
     */
    public static void shareWeb(String url, String title, String desc, boolean toTimeline, String picUrl) {
        if (!checkInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // A null or empty picUrl sends at once, with no thumbnail and no image load.
        if (TextUtils.isEmpty(picUrl)) {
            send(msg, "webpage", toTimeline);
            return;
        }
        // Glide decodes at about 150x150. createScaledBitmap then forces exactly 150x150 whatever
        // size Glide hands back, so a non-square picture is stretched.
        Glide.with(BApplication.getInstance()).asBitmap().load(picUrl)
                .into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        msg.setThumbImage(Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true));
                        send(msg, "webpage", toTimeline);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load still sends the link, just without a thumbnail.
                        send(msg, "webpage", toTimeline);
                    }

                    // No target state needs undoing here: msg holds only what onResourceReady gave
                    // setThumbImage.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static void sharePicture(Bitmap bitmap, boolean toTimeline) {
        if (!checkInstalled()) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The width is fixed at 150 and the height keeps the aspect ratio. For 600x300:
        // 150*300/600 = 75. Multiplying before dividing keeps the integer result exact. A 1000x2
        // bitmap gives 0, which max lifts to 1, because a zero height is refused.
        int thumbHeight = Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth());
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true));
        send(msg, "img", toTimeline);
    }

    private static boolean checkInstalled() {
        if (!BApplication.getInstance().mWxApi.isWXAppInstalled()) {
            ToastUtil.showToastShort("您还未安装微信客户端");
            return false;
        }
        return true;
    }

    private static void send(WXMediaMessage msg, String type, boolean toTimeline) {
        IWXAPI api = BApplication.getInstance().mWxApi;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current millisecond count, e.g. "img" followed by digits, tells
        // separate shares apart.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
