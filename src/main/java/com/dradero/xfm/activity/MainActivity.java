package com.dradero.xfm.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.circle.CircleFragment;
import com.dradero.xfm.activity.home.HomeFragment;
import com.dradero.xfm.activity.login.LoginActivity;
import com.dradero.xfm.activity.mine.MineFragment;
import com.dradero.xfm.activity.notice.NoticeFragment;
import com.dradero.xfm.activity.offline.OfflineFragment;
import com.dradero.xfm.activity.subject.SubjectFragment;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.LoginMessage;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab host of the six top-level pages: Home, Offline, Subject, Circle, Notice and Mine. The pages
 * are created when this screen starts (Home shown, the others hidden) and then only shown and
 * hidden, so the Mine page reloads and caches the profile each time this screen comes back after a
 * login. Mine needs a login; chosen while logged out it opens LoginActivity instead. LoginMessage
 * events switch the tab (they are posted just before this single instance is brought back to the
 * front).
 */
public class MainActivity extends BaseV2Activity {

    private static final int TAB_HOME = 0;
    private static final int TAB_OFFLINE = 1;
    private static final int TAB_SUBJECT = 2;
    private static final int TAB_CIRCLE = 3;
    private static final int TAB_NOTICE = 4;
    private static final int TAB_MINE = 5;
    private static final String TAB_TAG = "main_tab_";

    private TextView[] tabViews;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_offline),
                (TextView) findViewById(R.id.main_tab_subject),
                (TextView) findViewById(R.id.main_tab_circle),
                (TextView) findViewById(R.id.main_tab_notice),
                (TextView) findViewById(R.id.main_tab_mine)};
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(clickListenerMonitor);
        }
    }

    @Override
    protected void initData() {
        selectTab(TAB_HOME);
    }

    @Override
    protected void onClickEvent(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                selectTab(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginMessage message) {
        if (message.isLogin() && TextUtils.equals(message.getType(), "HOME-FRAGMENT-TYPE-MINE")) {
            selectTab(TAB_MINE);
        } else if (!message.isLogin() && TextUtils.equals(message.getType(), "OTHER")) {
            // Logged out: the Mine page is dropped and built afresh, hidden, for the next login;
            // back to Home.
            Fragment mine = getSupportFragmentManager().findFragmentByTag(TAB_TAG + TAB_MINE);
            if (mine != null) {
                getSupportFragmentManager().beginTransaction().remove(mine).commitNowAllowingStateLoss();
            }
            selectTab(TAB_HOME);
        } else if (!message.isLogin() && TextUtils.equals(message.getType(), "首页")) {
            selectTab(TAB_HOME);
        }
    }

    /**
     * Shows the page of the tab and hides the others, creating any page that is missing. The
     * events arrive while this screen is stopped, hence commitAllowingStateLoss.
     */
    private void selectTab(int index) {
        if (index == TAB_MINE && !BApplication.getInstance().isLogin()) {
            IntentUtil.gotoActivity(this, LoginActivity.class);
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabViews.length; i++) {
            Fragment page = manager.findFragmentByTag(TAB_TAG + i);
            if (page == null) {
                page = newPage(i);
                transaction.add(R.id.main_content, page, TAB_TAG + i);
            }
            if (i == index) {
                transaction.show(page);
            } else {
                transaction.hide(page);
            }
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.red : R.color.black_666));
        }
        transaction.commitAllowingStateLoss();
    }

    private Fragment newPage(int index) {
        switch (index) {
            case TAB_OFFLINE:
                return OfflineFragment.newInstance();
            case TAB_SUBJECT:
                return SubjectFragment.newInstance();
            case TAB_CIRCLE:
                return CircleFragment.newInstance();
            case TAB_NOTICE:
                return NoticeFragment.newInstance();
            case TAB_MINE:
                return MineFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected void setClearStatusBar() {
        ImmersionBars.getInstance().initTop(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
