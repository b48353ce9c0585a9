package com.dradero.xfm.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

/**
 * Set-up of the home banner.
 */
public class BannerUtil {

    private static final int DELAY_TIME = 3000;

    /**
     * Insets the pages by left and right px inside the banner; the neighbouring pages show in the
     * insets.
     */
    public static void setPagerMargin(Banner banner, int left, int right) {
        ViewPager pager = banner.getViewPager();
        pager.setClipToPadding(false);
        pager.setPadding(left, pager.getPaddingTop(), right, pager.getPaddingBottom());
    }

    /**
     * Shows urls as centre-cropped pictures with corners rounded by radius dp (0: square),
     * cycling every 3 s when autoPlay is set. An empty list shows nothing.
     */
    public static void initBanner2(Banner banner, ArrayList<String> urls, final int radius, boolean autoPlay) {
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideImageUtil.loadImageCrop(imageView, String.valueOf(path), radius, 0, 0);
            }
        })
                .setImages(urls)
                .setDelayTime(DELAY_TIME)
                .isAutoPlay(autoPlay)
                .start();
    }
}
