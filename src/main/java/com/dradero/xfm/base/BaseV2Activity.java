package com.dradero.xfm.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.NoDoubleClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate puts getContentFragmentView() under the default title bar
 * (or alone when isLoadDefaultBaseBar() is false), binds the ButterKnife fields, then runs
 * initView, initEvent and initData in that order. The bound fields are cleared in onDestroy.
 */
public abstract class BaseV2Activity extends FragmentActivity {

    /**
     * Title text and right button of the default title bar; null without the base bar.
     */
    protected TextView txtTitle;
    protected TextView txtBtnRight;
    /**
     * true: the title bar's back button goes back through onBackPressed. false: the click is
     * handed to onClickEvent like any other.
     */
    protected boolean isImgBtnBac = true;
    /**
     * Hands clicks to onClickEvent, dropping repeats that come too fast.
     */
    protected View.OnClickListener clickListenerMonitor = new ClickListenerMonitor();

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLoadDefaultBaseBar()) {
            setContentView(R.layout.activity_base_v2);
            View titleBar = findViewById(R.id.activity_base_bar);
            txtTitle = (TextView) findViewById(R.id.activity_base_title);
            txtBtnRight = (TextView) findViewById(R.id.actionbar_title_btn_right);
            findViewById(R.id.actionbar_title_btnback).setOnClickListener(clickListenerMonitor);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
            if (!isLoadDefaultTitle()) {
                titleBar.setVisibility(View.GONE);
            }
            FrameLayout content = (FrameLayout) findViewById(R.id.activity_base_content);
            getLayoutInflater().inflate(getContentFragmentView(), content, true);
        } else {
            setContentView(getContentFragmentView());
        }
        if (isClearStatusBar()) {
            setClearStatusBar();
        }
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Layout resource of the screen's content.
     */
    protected abstract int getContentFragmentView();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    protected abstract void onClickEvent(View v);

    /**
     * Whether the default title bar is shown.
     */
    protected boolean isLoadDefaultTitle() {
        return true;
    }

    /**
     * Whether the content is put under the default title bar; false uses the content layout
     * alone.
     */
    protected boolean isLoadDefaultBaseBar() {
        return true;
    }

    /**
     * Whether the content draws under a transparent status bar (setClearStatusBar).
     */
    protected boolean isClearStatusBar() {
        return false;
    }

    protected void setClearStatusBar() {
        ImmersionBars.getInstance().initTop(this, true);
    }

    private class ClickListenerMonitor extends NoDoubleClickListener {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.actionbar_title_btnback && isImgBtnBac) {
                onBackPressed();
            } else {
                onClickEvent(v);
            }
        }
    }
}
