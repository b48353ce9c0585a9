/*
 * Hosts an in-app WebView that loads a URL taken from the launching Intent's extras. When that URL
 * starts with the store API prefix, the first value of getWindowsPixSize() is added to it as a
 * width query parameter. A JavaScript bridge named "jsObj" is attached only when the starting URL
 * is an https store URL. Each bridge method checks a volatile flag that the page-start callback
 * updates, so the bridge acts only while a store page is shown. Through the bridge the page can
 * close the activity, download an image (the saved path is copied to the clipboard) or open an
 * image picker. A picker result that arrives under REQUEST_CODE is uploaded, and the returned
 * image URL is passed back to the page by calling its androidResponse function.
 */
package com.dradero.xfm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.dradero.xfm.R;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.LoadBean;
import com.dradero.xfm.bean.PhotoBean;
import com.dradero.xfm.utils.ImageSelectUtils;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.LogUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.WebViewUtil;
import com.dradero.xfm.utils.dialog.DownloadSaveFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 内置小浏览器
 */
public class WebViewActivity extends BaseV2Activity {

    /**
     * onActivityResult handles only this request code; it uploads the first path in the
     * "select_result" list that comes with such a result.
     */
    public static final int REQUEST_CODE = 1111;

    @BindView(R.id.m_webview)
    protected WebView mWebView;

    @BindView(R.id.pb)
    protected ProgressBar mProgressBar;

    private String url;
    // Whether the page now shown is a store page; the bridge acts only then. It is read on the
    // bridge's thread.
    private volatile boolean isStorePage;
    /**
     * Copied from the "what" extra; in this class it is only compared with 10500 in initView.
     */
    private int what;
    /**
     * Set by uploadImg before the picker opens and read later in the upload callback, so the reply
     * to the page carries whatever type was stored last.
     */
    private String imgType;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        // Runs at setup, and again from onResume while url is still empty, so it must tolerate
        // being called more than once.
        Bundle b = this.getIntent().getExtras();
        if (b!=null) {
            if(b.containsKey("title")){
                String title = b.getString("title");
                txtTitle.setText(title);
            }
            if (b.containsKey("url")) {
                url = b.getString("url");
                if (!TextUtils.isEmpty(url) && url.startsWith("https://api.store.example")) {
                    if(TextUtils.indexOf(url, "?") == -1){
                        url = url + "?width=" + BApplication.getInstance().getWindowsPixSize()[0];
                    } else {
                        url = url + "&width=" + BApplication.getInstance().getWindowsPixSize()[0];
                    }
                }
                LogUtil.i("BrowserActivity, URL=" + url);
            }
            // The title bar is hidden whenever extras exist, whatever "what" holds.
            findViewById(R.id.activity_base_title).setVisibility(View.GONE);
            if (b.containsKey("what")) {
                what = b.getInt("what");
                if (what == 10500) {
                    findViewById(R.id.activity_base_title).setVisibility(View.GONE);
                }
            }
            // The right-hand button is shown only for a non-empty extra, and its clicks go to the
            // base class's clickListenerMonitor.
            if(b.containsKey("title_right_event")){
                String sub_title = b.getString("title_right_event");
                if(!TextUtils.isEmpty(sub_title)){
                    txtBtnRight.setText(sub_title);
                    txtBtnRight.setVisibility(View.VISIBLE);
                    txtBtnRight.setOnClickListener(clickListenerMonitor);
                }
            }
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        String jsName = "jsObj";
        // The bridge is exposed as "jsObj" only when the URL parses to https with host
        // api.store.example. It is added before initWebView loads the URL because WebView injects
        // such objects only on the next page load. It stays on the pages reached from there, so
        // its methods do nothing while the page shown is not a store page.
        if (isStoreUrl(url)) {
            mWebView.addJavascriptInterface(new JavaScriptInterface(), jsName);
        }
        // The loading indicator is shown before WebViewUtil starts loading the page.
        LoadingProcessUtil.getInstance().showProcess(this);
        // WebViewUtil loads url and reports page events to WebViewUtilCallbackMonitor, which keeps
        // isStorePage in step with the page shown.
        WebViewUtil.getInstance().initWebView(mWebView, url, new WebViewUtilCallbackMonitor());
    }


    private boolean isStoreUrl(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "api.store.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent may have been replaced in onNewIntent. Only initView runs again, and only
        // when url is still empty; otherwise this step just fills an empty title from the extras.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            if (TextUtils.isEmpty(url)) {
                initView();
            } else {
                if (TextUtils.isEmpty(txtTitle.getText().toString())) {
                    if (bun.containsKey("title")) {
                        txtTitle.setText(bun.getString("title"));
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent() in onResume reads its extras and not the old
        // ones.
        setIntent(intent);
    }

    private class WebViewUtilCallbackMonitor implements WebViewUtil.Callback {

        @Override
        public void onPageStarted(String pageUrl) {
            // Runs for every page that starts loading, so navigating away from the store host
            // clears the flag and the bridge methods return early.
            isStorePage = isStoreUrl(pageUrl);
        }

        @Override
        public void onPageFinished(boolean isSuccess) {

        }

        @Override
        public void onPageFinished() {

        }

        @Override
        public void onHtmlTitle(String title) {
            // The HTML title of the page replaces the title text whenever one is reported.
            txtTitle.setText(title);
        }

    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    private class JavaScriptInterface {

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void demo() {
        }

        /**
         * js调用返回键
         */
        @JavascriptInterface
        public void appBack() {
            // Methods marked @JavascriptInterface are called on a WebView background thread, which
            // is why isStorePage is volatile.
            if (!isStorePage) {
                return;
            }
            finish();
        }

        /**
         * android调用 图片下载到指定目录
         *
         * @param url img路径
         */
        @JavascriptInterface
        public void downloadImage(String url) {
            if (!isStorePage) {
                return;
            }
            // The URL comes from the page. On success the saved file path is copied to the
            // clipboard; on failure the error is only logged.
            DownloadSaveFile kit = new DownloadSaveFile(WebViewActivity.this, url);
            kit.setListener(new DownloadSaveFile.DownloadManagerListener() {
                @Override
                public void onPrepare() {
                    Log.d("TAG", "onPrepare");
                }

                @Override
                public void onSuccess(String path) {
                    Log.d("TAG", "onSuccess >>>>" + path);
                    copyToClipboard(path);
                }

                @Override
                public void onFailed(Throwable e) {
                    Log.e("TAG", "onFailed", e);
                }
            });
            kit.download();
        }

        /**
         * android调用 图片上传
         *
         * @param type 图片类型：licence、trademark、letter、facade、stores、album、pic
         */
        @JavascriptInterface
        public void uploadImg(String type) {
            if (!isStorePage) {
                return;
            }
            // The type is stored before the picker opens, because the upload callback needs it
            // later to label the result.
            imgType = type;
            // Example: "facade" gives 2 and opens the crop picker with 0.6F, "pic" gives 1 and
            // opens the plain crop picker, and "licence" (0) or an unlisted type (-1) opens the
            // default picker.
            int value = getTypeValue(type);
            if (value == 2) {
                ImageSelectUtils.openImageCrop(WebViewActivity.this, 0.6F);
            } else if (value == 1) {
                ImageSelectUtils.openImageCrop(WebViewActivity.this);
            } else {
                ImageSelectUtils.openImageDefault(WebViewActivity.this);
            }

        }

    }

    /**
     * 按图片类型选择选图方式：2 按比例裁剪，1 普通裁剪，其余不裁剪
     */
    private int getTypeValue(String type) {
        // Unlisted types keep -1. A null type makes the switch throw NullPointerException.
        int value = -1;
        switch (type) {
            case "letter":
            case "licence":
            case "trademark":
                value = 0;
                break;
            case "facade":
            case "stores":
            case "album":
                value = 2;
                break;
            case "pic":
                value = 1;
                break;

        }
        return value;
    }

    /**
     * 图片上传
     */
    private void uploadImage(String path) {
        // Sends one file as the "file" parameter to the fixed upload URL, tagged with this
        // activity.
        List<File> list = new ArrayList<>();
        list.add(new File(path));
        PostRequest post = (PostRequest) OkGo.post("https://api.store.example/sso/upload/img").tag(this);
        post.addFileParams("file", list);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply counts as a success only when it parses and its code is 200; the data
                // field is then used as the image URL.
                PhotoBean photoBean = JsonUtil.parseJsonToBean(s, PhotoBean.class);
                if (photoBean != null && 200 == photoBean.getCode()) {
                    LoadBean bean = new LoadBean();
                    bean.setType(imgType);
                    bean.setImgUrl(photoBean.getData());
                    String jsStr = new Gson().toJson(bean);
                    // The LoadBean's Gson JSON is placed inside the call as a literal object
                    // argument, so the page's androidResponse receives the type and image URL as
                    // an object.
                    String data = "javascript:androidResponse(" + jsStr + ")";
                    mWebView.loadUrl(data);
                } else {
                    // Shown both when the body does not parse and when the code is not 200.
                    ToastUtil.showToastShort("上传失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToastShort("上传失败");
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE: {
                // The result code is not checked; any non-null data is used, and only the first
                // selected path is uploaded.
                if (data != null) {
                    ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
                    uploadImage(selectList.get(0));
                }
                break;
            }
        }
    }

    /**
     * 复制新地址到剪切板
     */
    private void copyToClipboard(String url) {
        // A null or empty path, or a missing clipboard service, ends without copying and without
        // the toast.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip == null) {
            return;
        }
        clip.setPrimaryClip(ClipData.newPlainText("文件地址", url));
        ToastUtil.showToastShort("文件地址已复制到剪贴板");
    }

}
