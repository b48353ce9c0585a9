package com.dradero.xfm.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Set-up of the in-app browser's WebView.
 */
public class WebViewUtil {

    public interface Callback {
        /** A main-frame page, the first or one reached from it, starts loading. */
        void onPageStarted(String url);

        /** The main page finished loading; isSuccess is false after a load error. */
        void onPageFinished(boolean isSuccess);

        void onPageFinished();

        /** The page's own title. */
        void onHtmlTitle(String title);
    }

    private static WebViewUtil instance;

    public static synchronized WebViewUtil getInstance() {
        if (instance == null) {
            instance = new WebViewUtil();
        }
        return instance;
    }

    /**
     * Enables JavaScript and DOM storage, keeps http(s) links inside webView and hands other
     * schemes (tel:, app links) to the system, then loads url. The loading dialog the caller
     * showed is closed when the page has finished.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView, String url, final Callback callback) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new WebViewClient() {
            private boolean failed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                failed = false;
                callback.onPageStarted(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.e("no app for " + url);
                }
                return true;
            }

            /**
             * Main-frame errors only; on API 23+ the platform forwards them here.
             */
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                failed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingProcessUtil.getInstance().closeProcess();
                callback.onPageFinished();
                callback.onPageFinished(!failed);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Without a <title> the WebView reports the address, which is not shown.
                if (title != null && !title.startsWith("http") && !title.equals(view.getUrl())) {
                    callback.onHtmlTitle(title);
                }
            }
        });

        webView.loadUrl(url);
    }
}
