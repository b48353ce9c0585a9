// Stand-in for RxGalleryFinal's RxGalleryFinal: opens the single-image picker (MediaActivity)
// with the options set here; the result goes to the subscriber.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinal {
    /** The request the open picker serves. */
    static RxGalleryFinal pending;

    private final Context context;
    boolean crop;
    int maxWidth;
    int maxHeight;
    RxBusResultDisposable<ImageRadioResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Hands over a scaled copy and then calls the RxGalleryListener's crop listener. */
    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    /** The cropped copy fits within these pixels (default: the picture's own size). */
    public RxGalleryFinal cropMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        pending = this;
        context.startActivity(new Intent(context, MediaActivity.class));
    }
}
