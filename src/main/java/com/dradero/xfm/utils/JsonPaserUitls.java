/*
 * Loads a bundled raw JSON resource and turns it into objects of a caller-given type without
 * blocking the caller. A worker thread reads the whole resource, Gson parses it, and the outcome
 * is posted to the main thread through the callback.
 */
package com.dradero.xfm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.dradero.xfm.biz.BaseCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Parses JSON files bundled as raw resources.
 */
public class JsonPaserUitls {

    private static JsonPaserUitls instance;

    public static synchronized JsonPaserUitls getInstance() {
        if (instance == null) {
            instance = new JsonPaserUitls();
        }
        return instance;
    }

    /**
     * Reads raw resource rawResId on a background thread and parses it as type (the region tree,
     * List&lt;Region&gt;). callBack gets success(list) or failed(-1, message) on the main thread.
     */
    public void parserRegionJson(Context context, final int rawResId, final Type type, final BaseCallBack callBack) {
        // The application context keeps the worker from holding on to the caller's activity.
        final Context app = context.getApplicationContext();
        // Posting through the main looper makes both callbacks run on the main thread, whichever
        // thread called this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String json;
                try (InputStream in = app.getResources().openRawResource(rawResId)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // The text is decoded only after every byte is read, so multi-byte UTF-8
                    // characters split across buffer boundaries stay intact.
                    json = out.toString("UTF-8");
                }
                final Object data = new Gson().fromJson(json, type);
                handler.post(() -> callBack.success(data));
            } catch (Exception e) {
                // This catch covers a missing resource, read errors and Gson errors;
                // String.valueOf turns a null message into "null".
                final String msg = String.valueOf(e.getMessage());
                handler.post(() -> callBack.failed(-1, msg));
            }
        }).start();
    }
}
