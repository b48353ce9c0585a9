package com.dradero.xfm.activity.windget;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * Single-image picking with crop through RxGalleryFinal. getInstance sets the activity and the
 * crop size (0 keeps the picture's own size) for the next open.
 */
public class RxGalleryFinalApi2 {

    private static RxGalleryFinalApi2 mRxApi;

    private Activity activity;
    private int cropWidth;
    private int cropHeight;

    private RxGalleryFinalApi2() {
    }

    public static RxGalleryFinalApi2 getInstance(Activity activity) {
        return getInstance(activity, 0, 0);
    }

    public static RxGalleryFinalApi2 getInstance(Activity activity, int cropWidth, int cropHeight) {
        if (mRxApi == null) {
            mRxApi = new RxGalleryFinalApi2();
        }
        mRxApi.activity = activity;
        mRxApi.cropWidth = cropWidth;
        mRxApi.cropHeight = cropHeight;
        return mRxApi;
    }

    /**
     * Opens the picker for one image, cropped; the picked image's event goes to the subscriber.
     */
    public RxGalleryFinalApi2 openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> rxBusResultDisposable) {
        RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(activity).crop();
        if (cropWidth > 0 && cropHeight > 0) {
            rxGalleryFinal.cropMaxResultSize(cropWidth, cropHeight);
        }
        rxGalleryFinal.subscribe(rxBusResultDisposable).openGallery();
        return this;
    }

    /**
     * The listener is told the cropped image file.
     */
    public RxGalleryFinalApi2 onCropImageResult(IRadioImageCheckedListener listener) {
        RxGalleryListener.getInstance().setRadioImageCheckedListener(listener);
        return this;
    }
}
