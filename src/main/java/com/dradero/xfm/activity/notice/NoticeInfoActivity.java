/*
 * Activity that shows the HTML content of one notice in a WebView. initView sets the title and
 * turns on JavaScript with the default cache mode. initEvent reads the "content" extra and hands
 * it to setNoticeInfo. That method wraps the extra in a small HTML page whose style centres the
 * body and scales every image to full width.
 */
package com.dradero.xfm.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.base.BaseV2Activity;

public class NoticeInfoActivity extends BaseV2Activity {

    private String noticeStr;

    @BindView(R.id.notice_info_web)
    protected WebView webView;


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_notice_info;
    }

    @Override
    protected void initView() {

        txtTitle.setText("消息内容");

        WebSettings ws = webView.getSettings();
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setJavaScriptEnabled(true);
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();

        // With no extras, nothing is loaded and the WebView stays blank.
        if(bundle != null){
            noticeStr =  bundle.getString("content");
            setNoticeInfo(noticeStr);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * The string goes into the body as is, without escaping, so it is expected to be an HTML
     * fragment.
     */
    private void setNoticeInfo(String img) {
        String head = "<head><style type='text/css'>"
                + "body{margin:auto auto;text-align:center;} img{width:100%;height:auto}</style></head>";

        String sHtmlText = "<html>" + head + "<body>" + img + "</body></html>";

        webView.loadDataWithBaseURL("", sHtmlText, "text/html", "UTF-8", "");
    }
}
