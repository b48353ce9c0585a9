// Stand-in for zxinglibrary's CaptureActivity: there is no camera, so the "camera frame" is the
// image file named by the system property xfm.capture.image; a code found in it is decoded with
// zxing core and returned as the extra "codedContent" with RESULT_OK. Back returns RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivity extends Activity {
    /** Path of the PNG/JPG image that stands for what the camera sees. */
    public static final String IMAGE_PROPERTY = "xfm.capture.image";
    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView status = new TextView(this);
        status.setGravity(Gravity.CENTER);
        setContentView(status);
        String path = System.getProperty(IMAGE_PROPERTY);
        String text = path == null ? null : decode(path);
        if (text == null) {
            status.setText("No code in view");
            return;
        }
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The text of the code in the image, or null when the file has none or is no image. */
    private static String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap frame = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(frame).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
