/*
 * Shows a splash layout for two seconds after each resume and then routes to the main screen or
 * the guide. The choice rests on a saved boolean that the last guide page sets. Pausing cancels
 * the pending route, so leaving early prevents navigation, and coming back restarts the full wait.
 */
package com.dradero.xfm.activity.guidence;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.SPUtil;

public class SplashActivity extends BaseV2Activity {


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The delay restarts on every resume, so returning to the app always waits the full 2000
        // ms again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               // The welcomed flag is true, which means the guide was finished before, so it goes
               // straight to the main screen; otherwise it goes to the guide. Both paths finish
               // the splash.
               if(isWelcomed()){
                   IntentUtil.gotoActivity(SplashActivity.this, MainActivity.class);
                   SplashActivity.this.finish();
               }else{
                   IntentUtil.gotoActivity(SplashActivity.this, GuidenceActivity.class);
                   SplashActivity.this.finish();
               }
            }
        },2000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping every queued callback cancels the pending route when the screen leaves the
        // foreground.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Serves only as a timer through `postDelayed`; no messages are handled.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private boolean isWelcomed(){
        // The default of false means a fresh install, with nothing saved, is routed to the guide.
        boolean isWelcome = (boolean) SPUtil.get("APP_WELCOME_KEY", "APP_WELCOME_KEY", false);
        return isWelcome;
    }


    @Override
    protected void setClearStatusBar() {
        ImmersionBars.getInstance().initTop(SplashActivity.this,false);
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }
}
