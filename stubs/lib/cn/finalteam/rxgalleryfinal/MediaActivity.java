// Stand-in for RxGalleryFinal's picker activity: lists the image files in the device's Pictures
// folder; a tap hands that file (when cropping, a copy scaled to the maximum size) to the
// request's subscriber and crop listener.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * Unlike the library's picker, which reads images from the media store and opens an interactive
 * crop screen, this stub offers only the files lying directly in the public Pictures folder, shown
 * as a list of names, and its crop is a plain scale-down with no region chosen by the user.
 */
public class MediaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> images = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (file.isFile() && type != null && type.startsWith("image/")) {
                    images.add(file);
                }
            }
        }
        Collections.sort(images);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
                view.setPadding(padding, padding, padding, padding);
                view.setText(getItem(position).getName());
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> choose(images.get(position)));
        setContentView(list);
    }

    private void choose(File file) {
        RxGalleryFinal request = RxGalleryFinal.pending;
        File result = file;
        if (request.crop) {
            try {
                result = scaledCopy(file, request.maxWidth, request.maxHeight);
            } catch (IOException e) {
                Toast.makeText(this, "Cannot read " + file.getName(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The event is empty here, while the library's event carries the chosen image.
        request.subscriber.onNext(new ImageRadioResultEvent());
        IRadioImageCheckedListener listener = RxGalleryListener.getInstance().getRadioImageCheckedListener();
        if (request.crop && listener != null) {
            listener.cropAfter(result);
            if (!listener.isActivityFinish()) {
                return;
            }
        }
        finish();
    }

    /** A JPEG copy in the cache folder, scaled down to fit maxWidth x maxHeight (0: no limit). */
    private File scaledCopy(File file, int maxWidth, int maxHeight) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out;
    }
}
