/*
 * Shows one subject's detail page. initView takes the subject id from the launching intent's
 * extras, initEvent enables JavaScript on the WebView and creates the presenter, and initData
 * requests the page info. A 102 reply is parsed as a SubjectBean: its title and organization fill
 * the two text views, and its article path becomes the body of a small HTML page.
 */
package com.dradero.xfm.activity.subject;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.subject.bean.SubjectBean;
import com.dradero.xfm.activity.subject.presenter.SubjectPresenter;
import com.dradero.xfm.activity.subject.view.SubjectView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;

public class SubjectDetailActivity extends BaseV2Activity implements SubjectView {

    public static final String ID_OBJ_KEY = "id_obj_key";

    @BindView(R.id.subject_detail_title)
    protected TextView tv_title;
    @BindView(R.id.subject_detail_source)
    protected TextView tv_source;
    @BindView(R.id.subject_detail_web)
    protected WebView webView;

    /**
     * Null when the activity was started without extras; passed to requestPageInfo as it is.
     */
    private String pageId;
    private SubjectPresenter presenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_subject_detail;
    }

    @Override
    protected void initView() {
        txtTitle.setText("专题详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageId = bundle.getString(ID_OBJ_KEY);
        }
    }

    @Override
    protected void initEvent() {
        WebSettings ws = webView.getSettings();
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setJavaScriptEnabled(true);
        presenter = new SubjectPresenter(this, this);
    }

    @Override
    protected void initData() {
        LoadingProcessUtil.getInstance().showProcess(this);
        presenter.requestPageInfo(pageId);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // This screen has no list, so no layout manager is supplied.
        return null;
    }

    @Override
    public void success(String data, int flag) {
        switch (flag){
            case 102:
                pageInfoBack(data);
                break;
        }

    }

    private void pageInfoBack(String data){
        // Closes the loading dialog before parsing, so it is gone even if the parse or the view
        // updates throw.
        LoadingProcessUtil.getInstance().closeProcess();
        SubjectBean bean = new Gson().fromJson(data,SubjectBean.class);
        tv_title.setText(bean.getArticleTitle());
        tv_source.setText(bean.getOrganization());
        setDetailImg(bean.getArticlePath());
    }

    private void setDetailImg(String img){
        // The article path string is inserted into the body as raw HTML; the style centres the
        // content and stretches each image to full width with proportional height.
        String html = "<html><head><style type='text/css'>body{margin:auto auto;" +
                "text-align:center;} " +
                "img{width:100%;height:auto}</style></head>" + "<body>" +
                img + "</body></html>";
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
