/*
 * Hosts the login and register forms as two tabs that share one fragment container. Tapping a tab
 * recolours the tab labels, swaps the underline and puts a new fragment in the container; the
 * login tab is shown when the screen's data is first set up. Two agreement links open fixed pages
 * in WebViewActivity, and the back button in the title calls onBackPressed. The overridden flags
 * turn off the default title and base bar and ask for a cleared status bar.
 */
package com.dradero.xfm.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;

public class LoginActivity extends BaseV2Activity {
    @BindView(R.id.xfm_title_show)
    protected TextView tv_title;
    @BindView(R.id.xfm_login_text)
    protected TextView login_text;
    @BindView(R.id.xfm_login_line)
    protected View login_line;
    @BindView(R.id.xfm_register_text)
    protected TextView register_text;
    @BindView(R.id.xfm_register_line)
    protected View register_line;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        tv_title.setText("登录/注册");
        // Sets a red status bar with dark icons; fitsSystemWindows keeps the content from drawing
        // under it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.red).statusBarDarkFont(true).init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this,false);
        showLogin();
    }

    @OnClick({R.id.xfm_title_back,R.id.xfm_login_layout,R.id.xfm_register_layout,R.id.xfm_user_agreement1,R.id.xfm_user_agreement2})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.xfm_title_back:
                onBackPressed();
                break;
            case R.id.xfm_login_layout:
                // Tapping the active tab again still builds a fresh fragment, so any typed input
                // is lost.
                showLogin();
                break;
            case R.id.xfm_register_layout:
                showRegister();
                break;
            case R.id.xfm_user_agreement1:
                // The page address is passed under the key "url", the same key that gotoWeb in the
                // home callbacks uses.
                String url1 = "https://wap.shop.example/app/protocol/service?enter=app";
                Bundle b1 = new Bundle();
                b1.putString("url",url1);
                IntentUtil.gotoActivity(this, WebViewActivity.class,b1);
                break;
            case R.id.xfm_user_agreement2:
                String url2 = "https://wap.shop.example/app/protocol/privacy?enter=app";
                Bundle b2 = new Bundle();
                b2.putString("url",url2);
                IntentUtil.gotoActivity(this, WebViewActivity.class,b2);
                break;
        }
    }
    private void showRegister(){
        showView(false);
        // replace removes whatever fragment is already in the container, so only one form is
        // attached there at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.xfm_login_fl,RegisterFragment.newInstance()).commit();
    }
    private void showLogin() {
        showView(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.xfm_login_fl,LoginFragment.newInstance()).commit();//提交事务//登录的页面
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    /**
     * The active tab gets red text and a visible underline, and the other gets the black_333
     * colour. INVISIBLE rather than GONE keeps the hidden underline's space, so the tabs do not
     * shift.
     */
    private void showView(boolean isLogin){
        if(isLogin){
            login_text.setTextColor(getResources().getColor(R.color.red));
            register_text.setTextColor(getResources().getColor(R.color.black_333));
            login_line.setVisibility(View.VISIBLE);
            register_line.setVisibility(View.INVISIBLE);
        }else {
            login_text.setTextColor(getResources().getColor(R.color.black_333));
            register_text.setTextColor(getResources().getColor(R.color.red));
            login_line.setVisibility(View.INVISIBLE);
            register_line.setVisibility(View.VISIBLE);
        }
    }
}
