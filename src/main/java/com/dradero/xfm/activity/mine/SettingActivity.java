/*
 * Drives the settings screen: it reads the cached user info to show whether real-name verification
 * is done, clears the cache behind a confirm dialog, logs out, checks for updates and opens the
 * profile, address and help pages. Real-name verification is a chain of asynchronous steps. A
 * click asks the presenter for an apply token, and success() routes each reply by its flag. The
 * token then either starts face verification directly or first creates a pay order. isAuth,
 * realName and cardNo are shared across those callbacks, and the EventBus registration lasts from
 * initView to onDestroy.
 */
package com.dradero.xfm.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.activity.address.SelectAddressActivity;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.ApplyResult;
import com.dradero.xfm.activity.mine.bean.ApplyToken;
import com.dradero.xfm.activity.mine.bean.AuthOrder;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.activity.mine.presenter.UserPresenter;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.bean.LoginMessage;
import com.dradero.xfm.download.CheckVersionPresenter;
import com.dradero.xfm.utils.DataCleanManage;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.CommonTextDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseV2Activity implements AllView {
    @BindView(R.id.setting_auth_show)
    protected TextView auth_show;
    @BindView(R.id.setting_cache_num)
    protected TextView cache_num;
    @BindView(R.id.setting_version_name)
    protected TextView version_name;
    /**
     * Set from the cached user info, where any nonzero getIsAuth counts as verified, and set to
     * true by authResult. On click it chooses between showing the masked details and starting
     * verification.
     */
    private boolean isAuth = false;
    private UserPresenter userPresenter;
    /**
     * Raw name and ID number, kept only to build the masked strings in getShowName and
     * getShowIdCard. They are replaced by the values returned after a passed verification.
     */
    private String realName, cardNo;
    /**
     * Held from showApply until the face-verification callback, which reuses its verify token to
     * fetch the verified result.
     */
    private ApplyToken applyToken;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The guard keeps a second register call from failing, since EventBus rejects registering
        // the same subscriber twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("设置");
        UserInfo userInfo = BApplication.getInstance().getUserInfo();
        if (null != userInfo) {
            isAuth = userInfo.getIsAuth() != 0;
            realName = userInfo.getRealName();
            cardNo = userInfo.getCardNo();
        }
        if (isAuth) {
            auth_show.setText("已开通");
        } else {
            auth_show.setText("未开通");
        }
    }

    @Override
    protected void initEvent() {
        userPresenter = new UserPresenter(SettingActivity.this, this);
        try {
            // The cache size text comes from DataCleanManage; any exception leaves the label as
            // the layout set it.
            cache_num.setText(DataCleanManage.getTotalCacheSize(this));
        } catch (Exception e) {
        }
        if (TextUtils.equals("release", "release")) {
            version_name.setText("当前版本" + " " + Util.getVersionName(this));
        } else {
            version_name.setText("当前版本 " + Util.getVersionName(this) + "-release");
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all seven clickable rows; the binding class forwards each row's click
     * here.
     */
    @OnClick({R.id.xfm_setting_cache, R.id.xfm_setting_auth, R.id.xfm_setting_question, R.id.xfm_setting_exit,
            R.id.xfm_setting_address, R.id.xfm_user_info, R.id.xfm_setting_version})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.xfm_user_info:
                IntentUtil.gotoActivity(SettingActivity.this, UserInfoActivity.class);
                break;
            case R.id.xfm_setting_address:
                IntentUtil.gotoActivity(SettingActivity.this, SelectAddressActivity.class);
                break;
            case R.id.xfm_setting_cache:
                clearCacheDialog();
                break;
            case R.id.xfm_setting_auth:
                if (isAuth) {
                    // Both masked strings are empty when the stored name or ID number is missing,
                    // so the dialog is shown only when there is something to display.
                    if (TextUtils.isEmpty(getShowName()) || TextUtils.isEmpty(getShowIdCard())) {
                        ToastUtil.showToastShort("获取信息失败，请稍后重试！");
                        return;
                    }
                    String title = "认证信息";
                    String context = "真实姓名：" + getShowName() + "\n身份证号：" + getShowIdCard();
                    CommonTextDialog commonTextDialog = new CommonTextDialog(this, title, context);
                    commonTextDialog.show();
                } else {
                    // Starts the verification chain; the loading indicator stays up until
                    // showApply, requestApply or onError closes it.
                    userPresenter.getApplyToken();
                    LoadingProcessUtil.getInstance().showProcess(SettingActivity.this, "初始化...");
                }
                break;
            case R.id.xfm_setting_question: {
                String webUrl = "https://wap.shop.example/app/help?enter=app";
                Bundle intent = new Bundle();
                intent.putString("url", webUrl);
                IntentUtil.gotoActivity(this, WebViewActivity.class, intent);
                break;
            }
            case R.id.xfm_setting_exit:
                ExitDialog();
                break;
            case R.id.xfm_setting_version:
                // The true argument is passed to CheckVersionPresenter for this manual check.
                // onEventBus shows the up-to-date toast when an event with code 6666 arrives.
                CheckVersionPresenter checkVersionPresenter = new CheckVersionPresenter(SettingActivity.this, true);
                checkVersionPresenter.autoCheckUpdate();
                break;
        }
    }

    private void requestApply() {
        // The loading indicator from the click is closed before the verification UI takes over.
        LoadingProcessUtil.getInstance().closeProcess();
        RPVerify.start(SettingActivity.this, applyToken.getVerifyToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                // Only a pass continues: the same verify token is sent to fetch the verified name
                // and ID, which authResult handles. A fail or a not-verified result only shows a
                // retry toast and leaves isAuth false.
                if (auditResult == RPResult.AUDIT_PASS) {
                    // 认证通过
                    userPresenter.getAuthResult(applyToken.getVerifyToken());
                    LoadingProcessUtil.getInstance().showProcess(SettingActivity.this, "信息核实中...");
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    // 认证不通过
                    ToastUtil.showToastShort("人脸识别不通过，请重试！");
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    // 未认证
                    ToastUtil.showToastShort("人脸识别不通过，请重试！");
                }
            }
        });
    }

    @Override
    public void success(String data, int flag) {
        // Replies are told apart only by flag: 205 is parsed as the apply token, 206 as the
        // verification result and 207 as the pay order. Any other flag is ignored.
        switch (flag) {
            case 205:
                showApply(data);
                break;
            case 206:
                authResult(data);
                break;
            case 207:
                authOrder(data);
                break;
        }
    }


    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        // Closes the loading indicator whichever step of the chain failed, so the screen is not
        // left blocked.
        LoadingProcessUtil.getInstance().closeProcess();
    }


    /**
     * Opens OrderPayActivity with the order amount, order number and business type under its
     * bundle keys, and sets activity_type_key to auth. A body that does not parse only shows a
     * toast.
     */
    private void authOrder(String data) {
        LoadingProcessUtil.getInstance().closeProcess();
        AuthOrder payOrder = JsonUtil.parseJsonToBean(data, AuthOrder.class);
        if (null != payOrder) {
            Bundle bundle = new Bundle();
            bundle.putString("pay_money_key", payOrder.getPayAmount());
            bundle.putString("order_sn_key", payOrder.getOrderSn());
            bundle.putString("order_type_key", payOrder.getBusinessType());
            bundle.putString("activity_type_key", "auth");
            IntentUtil.gotoActivity(this, OrderPayActivity.class, bundle);
        } else {
            ToastUtil.showToastShort("初始化信息失败,请稍后重试！");
        }
    }

    /**
     * Stores the returned name and ID so the masked dialog works without reloading user info, then
     * marks the screen as verified.
     */
    private void authResult(String data) {
        ApplyResult result = JsonUtil.parseJsonToBean(data, ApplyResult.class);
        if (null != result) {
            realName = result.getName();
            cardNo = result.getCardNo();
            auth_show.setText("已实名");
            isAuth = true;
        } else {
            finish();
        }
        ToastUtil.showToastShort("身份认证成功！");
        LoadingProcessUtil.getInstance().closeProcess();
    }

    private void showApply(String data) {
        // A null parse closes the loading indicator and stops the chain here.
        applyToken = JsonUtil.parseJsonToBean(data, ApplyToken.class);
        if (null == applyToken) {
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort("初始化信息失败,请稍后重试！");
            return;
        }
        // A getIsPay() of 1 goes straight to face verification; any other value first asks the
        // presenter to create an auth order.
        if (applyToken.getIsPay() == 1) {
            requestApply();
        } else {
            userPresenter.createAuthOrder();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void clearCacheDialog(){

        // The left button confirms; the right one does nothing beyond the dialog's own handling.
        new ConfirmDialog(this, "是否清除缓存?", new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
                LoadingProcessUtil.getInstance().showProcess(SettingActivity.this, "正在清理...");
                clearCache();
            }

            @Override
            public void btnRight(Bundle bundle) {

            }
        }).show();
    }

    private void ExitDialog() {

        new ConfirmDialog(this, "是否退出登录?", new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
                exitLogin();
            }

            @Override
            public void btnRight(Bundle bundle) {

            }
        }).show();
    }

    private void exitLogin() {
        BApplication.getInstance().clearAllLoginInfo();
        ToastUtil.showToastShort("退出登录成功");
        // Posts a logged-out LoginMessage so subscribers elsewhere can react, then closes this
        // screen.
        EventBus.getDefault().post(new LoginMessage(false, "OTHER"));
        finish();
    }


    private void clearCache() {
        try {
            // If clearing fails, the loading indicator is closed here and the delayed success
            // message is never scheduled.
            DataCleanManage.clearAllCache(SettingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort("清除缓存失败，请稍后重试！");
            return;
        }
        // The success label and toast appear 3000 ms later, so the loading indicator stays visible
        // for at least that long.
        handler.postDelayed(runnable, 3000);
    }

    /**
     * A Handler created with the activity posts to the thread that built it, so runnable runs
     * there and can update views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shows zero directly instead of measuring the cache again.
            cache_num.setText("0KB");
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort("清除缓存成功");
        }
    };
    @Subscribe
    public void onEventBus(EventBusBean evenBean) {
        switch (evenBean.getWhat()) {
            case 6666 :
                ToastUtil.showToastShort("已经是最新版本了");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable first keeps it from updating the views of an activity
        // destroyed within those 3000 ms.
        handler.removeCallbacks(runnable);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Names longer than two characters keep their first and last characters with one star between,
     * so "Alice" becomes "A*e". Names of one or two characters become the first character plus a
     * star, so "Li" becomes "L*".
     */
    private String getShowName() {
        String name = "";
        if (TextUtils.isEmpty(realName)) {
            return name;
        }
        if (realName.length() > 2) {
            name = realName.substring(0, 1) + "*" + realName.substring(realName.length() - 1, realName.length());
        } else {
            name = realName.substring(0, 1) + "*";
        }
        return name;
    }

    /**
     * Keeps the first three and last two characters around twelve fixed stars whatever the length,
     * so an 18-character number shows as 17 characters. It expects at least three characters.
     */
    private String getShowIdCard() {
        String idCard = "";
        if (TextUtils.isEmpty(cardNo)) {
            return idCard;
        }
        idCard = cardNo.substring(0, 3) + "************" + cardNo.substring(cardNo.length() - 2, cardNo.length());
        return idCard;
    }
}
