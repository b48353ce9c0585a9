/*
 * Fetches the image with a blocking call on OkGo's shared OkHttp client, on a new thread. It
 * decodes the bytes into a Bitmap and inserts it into MediaStore, then shows one toast for success
 * or failure.
 */
package com.dradero.xfm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture from the net into the gallery.
 */
public class DownloadSaveImg {

    /**
     * Downloads url on a background thread and adds it to the device's pictures; a toast tells
     * the outcome.
     */
    public static void donwloadImg(Context context, final String url) {
        // The application context keeps the thread from holding the caller, such as an activity.
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            String saved = null;
            try {
                Request request = new Request.Builder().url(url).build();
                // try-with-resources closes the response, and with it the body, on every path.
                try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // Bytes that do not decode into an image give null and end as a failure.
                        if (bitmap != null) {
                            saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap,
                                    "xfm_" + System.currentTimeMillis(), null);
                        }
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // A malformed url makes Request.Builder throw IllegalArgumentException. It is
                // caught here along with network errors, and both leave saved null.
                LogUtil.e("donwloadImg " + url + ": " + e.getMessage());
            }
            ToastUtil.showToastShort(saved != null ? "图片已保存到相册" : "图片保存失败");
        }).start();
    }
}
