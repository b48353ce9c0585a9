/*
 * Downloads a single url into a file on a worker thread with the OkHttp client held by OkGo,
 * streaming the body to disk. It reports onPrepare, then onSuccess or onFailed, to an optional
 * listener. Every callback goes through one main-looper Handler, so listeners run on the UI
 * thread.
 */
package com.dradero.xfm.utils.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file into the app's Download folder on external storage (its files folder when
 * there is none). The listener is called on the main thread.
 */
public class DownloadSaveFile {

    public interface DownloadManagerListener {
        void onPrepare();

        /** path: the saved file. */
        void onSuccess(String path);

        void onFailed(Throwable e);
    }

    private final Context context;
    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadManagerListener listener;

    public DownloadSaveFile(Context context, String url) {
        // The application context lets the worker thread outlive the calling screen without
        // holding on to it.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public void setListener(DownloadManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the download on a background thread. The file keeps the name of the url's last path
     * segment, or gets a time-stamped one.
     */
    public void download() {
        // onPrepare is posted, not called directly, so it runs on the main thread. Because the
        // same handler later queues the result, onPrepare always comes first.
        handler.post(() -> {
            if (listener != null) {
                listener.onPrepare();
            }
        });
        new Thread(() -> {
            // Request.Builder.url throws IllegalArgumentException for a malformed url; it is
            // caught together with IOException and reported through onFailed.
            try {
                File file = new File(getDir(), fileName());
                Request request = new Request.Builder().url(url).build();
                // try-with-resources closes the response and its connection on success and on
                // every thrown exception.
                try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                    // A non-2xx status or a missing body is turned into an IOException, so it
                    // reaches the listener through the same onFailed path as network errors.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                final String path = file.getAbsolutePath();
                handler.post(() -> {
                    if (listener != null) {
                        listener.onSuccess(path);
                    }
                });
            } catch (IOException | IllegalArgumentException e) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onFailed(e);
                    }
                });
            }
        }).start();
    }

    private File getDir() {
        // getExternalFilesDir returns null when external storage is unavailable; internal storage
        // then gets a folder of the same name.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir;
    }

    private String fileName() {
        // For a url ending in /files/report.pdf the last segment is "report.pdf". A url ending in
        // "/" has no segment, so the name falls back to download_ plus the current milliseconds.
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) {
            // Keeping only the final name part strips any separators inside the decoded segment,
            // so the file stays inside the download folder.
            name = new File(name).getName();
        }
        return TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)
                ? "download_" + System.currentTimeMillis() : name;
    }
}
