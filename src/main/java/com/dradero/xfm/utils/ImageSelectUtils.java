/*
 * Lets a screen pick one image and get back a file path. open starts SelectActivity for a result,
 * passing the crop flag and ratio as extras. SelectActivity opens the system content picker, then
 * copies or crops the chosen image into the cache directory on a worker thread, and deliver hands
 * the path back on the main thread. Crop mode shrinks the image while decoding, takes the largest
 * centred area of the requested proportion, scales it to at most MAX_SIZE on its longest side and
 * saves it as JPEG. Plain mode copies the bytes unchanged. A read failure ends with a toast and
 * RESULT_CANCELED.
 */
package com.dradero.xfm.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks one picture for an upload. The caller's onActivityResult gets REQUEST_CODE and, when a
 * picture was chosen, an ArrayList&lt;String&gt; extra "select_result" holding the path of a copy in
 * the app's cache; after a cancel the result carries no data.
 * The picking runs in SelectActivity (declared in the manifest with a translucent theme), which
 * opens the system picker and prepares the copy.
 */
public class ImageSelectUtils {

    /**
     * The caller compares this code in its onActivityResult; SelectActivity uses its own PICK code
     * for the picker, so the two requests never mix.
     */
    public static final int REQUEST_CODE = 1111;

    private static final String EXTRA_RESULT = "select_result";
    /**
     * Extras passed from open to SelectActivity; crop chooses saveCropped over saveCopy, and ratio
     * is read only when crop is true.
     */
    private static final String EXTRA_CROP = "crop";
    private static final String EXTRA_RATIO = "ratio";
    /** Longest side of a cropped copy, px. */
    private static final int MAX_SIZE = 1080;

    /** Square crop (head pictures). */
    public static void openImageCrop(Activity activity) {
        open(activity, true, 1f);
    }

    /** Centre crop to height / width = ratio, e.g. 0.6 for a wide shop picture. */
    public static void openImageCrop(Activity activity, float ratio) {
        open(activity, true, ratio);
    }

    /** The picture as chosen, uncropped. */
    public static void openImageDefault(Activity activity) {
        // ratio 0 is sent but never read, since crop is false.
        open(activity, false, 0f);
    }

    private static void open(Activity activity, boolean crop, float ratio) {
        Intent intent = new Intent(activity, SelectActivity.class);
        intent.putExtra(EXTRA_CROP, crop);
        intent.putExtra(EXTRA_RATIO, ratio);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Invisible step between the caller and the system picker.
     */
    public static class SelectActivity extends Activity {

        private static final int PICK = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After a recreation the picker is already running, and starting it again would open a
            // second one; the pending result still arrives in onActivityResult.
            if (savedInstanceState != null) {
                return;
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, PICK);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToastShort("没有可用的图片选择应用");
                finish();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != PICK) {
                return;
            }
            // Backing out of the picker, or a result without a Uri, is reported as a cancel with
            // no data.
            if (resultCode != RESULT_OK || data == null || data.getData() == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            final Uri uri = data.getData();
            // Extras are read here on the main thread and captured as finals for the worker; a
            // missing ratio defaults to 1, a square.
            final boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
            final float ratio = getIntent().getFloatExtra(EXTRA_RATIO, 1f);
            // Decoding and file writing run off the main thread; only IOException is caught, so
            // path stays null on a read failure.
            new Thread(() -> {
                String path = null;
                try {
                    path = crop ? saveCropped(uri, ratio) : saveCopy(uri);
                } catch (IOException e) {
                    LogUtil.e("ImageSelectUtils " + uri + ": " + e.getMessage());
                }
                final String result = path;
                // setResult and finish run on the main thread, so the path goes back through
                // runOnUiThread.
                runOnUiThread(() -> deliver(result));
            }).start();
        }

        private void deliver(String path) {
            if (path == null) {
                ToastUtil.showToastShort("图片读取失败");
                setResult(RESULT_CANCELED);
            } else {
                // The path is wrapped in a one-element list to match the ArrayList extra the
                // caller reads.
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                Intent intent = new Intent();
                intent.putStringArrayListExtra(EXTRA_RESULT, list);
                setResult(RESULT_OK, intent);
            }
            finish();
        }

        private File newCacheFile(String extension) {
            // Files are told apart by their creation time in milliseconds.
            return new File(getCacheDir(), "select_" + System.currentTimeMillis() + "." + extension);
        }

        private String saveCopy(Uri uri) throws IOException {
            // The extension comes from the content type; when no extension maps from it, the copy
            // is named .jpg, and the bytes are copied unchanged either way.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            File out = newCacheFile(extension == null ? "jpg" : extension);
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                // openInputStream can return null, and throwing here sends that case down the same
                // failure path.
                if (in == null) {
                    throw new IOException("cannot open");
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        }

        private String saveCropped(Uri uri, float ratio) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions, allocating no pixels, to choose the sample
            // size.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // inSampleSize doubles while halving again would keep the longest side at or above
            // MAX_SIZE. Example: 4000 x 3000 gives 2, because 4000 / 4 = 1000 < 1080, so the
            // decoded bitmap is about 2000 x 1500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap source;
            // The stream is opened again because the bounds pass has consumed the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                source = BitmapFactory.decodeStream(in, null, options);
            }
            if (source == null) {
                throw new IOException("not a picture");
            }
            // Largest centred area with height / width = ratio.
            int w = source.getWidth();
            // Example on 2000 x 1500: ratio 0.6 gives h = 1200, which fits, so the crop is 2000 x
            // 1200 at y offset 150. Ratio 1 gives h = 2000, which is too tall, so h = 1500 and w =
            // 1500 at x offset 250.
            int h = Math.round(w * ratio);
            if (h > source.getHeight()) {
                h = source.getHeight();
                w = Math.round(h / ratio);
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            // The longest side is fitted to MAX_SIZE and never enlarged, so 2000 x 1200 becomes
            // 1080 x 648; Math.max(1, …) keeps each side at least 1 px.
            float scale = Math.min(1f, MAX_SIZE / (float) Math.max(w, h));
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)),
                        Math.max(1, Math.round(h * scale)), true);
            }
            File out = newCacheFile("jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // The output is always JPEG at quality 90, matching the .jpg name whatever the
                // source type was.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return out.getAbsolutePath();
        }
    }
}
