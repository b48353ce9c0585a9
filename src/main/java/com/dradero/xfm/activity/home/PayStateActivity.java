/*
 * Shows the result screen after a payment and sends the user on according to the caller type
 * passed as activityType. The "see order" text is hidden for vip and scan. Otherwise it opens the
 * online or offline order list, or the main screen's mine page. Back and "go home" return to the
 * main screen. Both paths to the main screen first post a LoginMessage on the default EventBus.
 */
package com.dradero.xfm.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.offline.OfflineOrderListActivity;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.LoginMessage;
import com.dradero.xfm.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class PayStateActivity extends BaseV2Activity {

    public static final String ACTIVITY_TYPE_KEY = "activity_type_key";
    private String activityType;
    @BindView(R.id.paystate_seeorder)
    protected TextView tv_look;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_pay_state;
    }

    @Override
    protected void initView() {
        txtTitle.setText("支付完成");
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityType = bundle.getString(ACTIVITY_TYPE_KEY);
        }
        // With no extras, activityType is null and matches neither value, so the link stays
        // visible.
        if (TextUtils.equals(activityType, "vip") || TextUtils.equals(activityType, "scan")) {
            tv_look.setVisibility(View.GONE);
        } else {
            tv_look.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    @OnClick({R.id.paystate_seeorder, R.id.paystate_gohome})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.actionbar_title_btnback:
            case R.id.paystate_gohome:
                onBackPressed();
                break;
            case R.id.paystate_seeorder:
                lookOrder();
                break;
        }
    }

    /**
     * 查看订单
     */
    private void lookOrder() {
        if (TextUtils.equals(activityType, "online")) {
            Bundle bundle = new Bundle();
            // Page 2 is used here, whereas OrderPayActivity's cancel path opens page 1 of the same
            // list.
            bundle.putInt("check_page_key", 2);
            IntentUtil.gotoActivity(PayStateActivity.this, MyOrderActivity.class, bundle);
            IntentUtil.exitAnim(PayStateActivity.this);
            finish();
        } else if (TextUtils.equals(activityType, "offline")) {
            IntentUtil.gotoActivity(PayStateActivity.this, OfflineOrderListActivity.class);
            IntentUtil.exitAnim(PayStateActivity.this);
            finish();
        } else {
            // A plain post reaches only subscribers registered at that moment. Unlike the other
            // branches, this one does not call finish.
            EventBus.getDefault().post(new LoginMessage(true, "HOME-FRAGMENT-TYPE-MINE"));
            IntentUtil.gotoActivity(PayStateActivity.this, MainActivity.class);
            IntentUtil.exitAnim(PayStateActivity.this);
        }
    }


    @Override
    public void onBackPressed() {
        // Neither super nor finish is called here, so this method does not close the screen
        // itself.
        EventBus.getDefault().post(new LoginMessage(false, "首页"));
        IntentUtil.gotoActivity(PayStateActivity.this, MainActivity.class);
        IntentUtil.exitAnim(PayStateActivity.this);
    }
}
