/*
 * Builds Glide RequestOptions from small helpers. dp converts dp to px with the screen density,
 * holders adds placeholder and error, and cropRounded picks either a plain centre crop or a crop
 * plus rounded corners. Each public loader loads into the view through Glide.with on the view's
 * context. TopRoundedCrop is a custom BitmapTransformation whose equals, hashCode and disk cache
 * key all depend on ID and radius. This keeps results of different radii apart in Glide's caches.
 */
package com.dradero.xfm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading through Glide 4. Radii are in dp; placeholder and error arguments are drawable or
 * color resource ids.
 */
public class GlideImageUtil {

    private static int dp(ImageView view, float dp) {
        // Rounds to the nearest px: 4 dp at density 2.75 gives 11.
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    private static RequestOptions holders(int placeholderRes, int errorRes) {
        return new RequestOptions().placeholder(placeholderRes).error(errorRes);
    }

    private static RequestOptions cropRounded(ImageView view, int radius) {
        // A radius that rounds to 0 px skips RoundedCorners and leaves the centre crop alone.
        int px = dp(view, radius);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped size.
        return px > 0 ? RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(px)))
                : RequestOptions.centerCropTransform();
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes, int errorRes) {
        Glide.with(view.getContext()).load(url).apply(holders(placeholderRes, errorRes)).into(view);
    }

    /** Centre-cropped with all four corners rounded. */
    public static void loadImageCrop(ImageView view, String url, int radius, int placeholderRes, int errorRes) {
        Glide.with(view.getContext()).load(url)
                .apply(cropRounded(view, radius).apply(holders(placeholderRes, errorRes)))
                .into(view);
    }

    /** Centre-cropped with only the top-left and top-right corners rounded (cards with text below). */
    public static void loadImageCropTLR(ImageView view, String url, int radius, int placeholderRes, int errorRes) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new TopRoundedCrop(dp(view, radius)))
                        .apply(holders(placeholderRes, errorRes)))
                .into(view);
    }

    /** Round head picture. */
    public static void loadHeadImg(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadHeadImg(ImageView view, String url, int placeholderRes, int errorRes) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().apply(holders(placeholderRes, errorRes)))
                .into(view);
    }

    /** A drawable resource with rounded corners. */
    public static void loadFilletImg(ImageView view, int drawableRes, float radius) {
        int px = dp(view, radius);
        // A radius that rounds to 0 px loads the drawable without any transformation.
        RequestOptions options = px > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(px)) : new RequestOptions();
        Glide.with(view.getContext()).load(drawableRes).apply(options).into(view);
    }

    /**
     * Centre crop to the target size, then rounds the two top corners by radius px.
     */
    private static class TopRoundedCrop extends BitmapTransformation {
        private static final String ID = "com.dradero.xfm.utils.GlideImageUtil.TopRoundedCrop";
        /**
         * ID as bytes, fed to the disk cache key.
         */
        private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

        private final int radius;

        TopRoundedCrop(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping first draws the corners at the output size. The result may be toTransform
            // itself, which the check near the end allows for.
            Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            if (radius <= 0) {
                return cropped;
            }
            int w = cropped.getWidth();
            int h = cropped.getHeight();
            // Needs an alpha channel so the area outside the path stays transparent.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the cropped picture, and drawPath limits it to the path.
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = radius;
            Path path = new Path();
            // The radii array holds x,y pairs clockwise from top-left: top-left and top-right get
            // r, bottom-right and bottom-left get 0.
            path.addRoundRect(new RectF(0, 0, w, h), new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
            Canvas canvas = new Canvas(result);
            canvas.drawPath(path, paint);
            // Detaches the result from the canvas before it is returned.
            canvas.setBitmap(null);
            // The intermediate crop goes back to the pool for reuse; toTransform is never put back
            // here.
            if (cropped != toTransform) {
                pool.put(cropped);
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Equal radius means an equal transformation, so Glide can reuse a cached result.
            return o instanceof TopRoundedCrop && ((TopRoundedCrop) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() * 31 + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
            // Adds the radius as four big-endian bytes, so radius 8 and radius 16 give different
            // disk keys.
            messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
        }
    }
}
