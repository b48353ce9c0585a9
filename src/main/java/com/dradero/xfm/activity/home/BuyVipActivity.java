/*
 * Runs the VIP and identity-check page. It keeps the user record, the VIP plan list and the verify
 * token as shared state, and every server reply comes back through success keyed by an integer
 * flag. Buying VIP means picking a plan in CheckVipDialog, committing an order, then opening
 * OrderPayActivity with the plan price. The identity check first fetches a token; if its isPay is
 * 1 it runs the face check and then asks for the result, otherwise it creates a paid order and
 * goes to OrderPayActivity. Both buttons do nothing but toast until the user record has loaded.
 */
package com.dradero.xfm.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.bean.ShowVipBean;
import com.dradero.xfm.activity.home.presenter.GoodsBuyPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.ApplyResult;
import com.dradero.xfm.activity.mine.bean.ApplyToken;
import com.dradero.xfm.activity.mine.bean.AuthOrder;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.activity.mine.presenter.UserPresenter;
import com.dradero.xfm.activity.offline.bean.StoreOrder;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.TimeUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.CheckVipDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BuyVipActivity extends BaseV2Activity implements AllView {

  @BindView(R.id.my_pic)
  protected ImageView ivPhoto;
  @BindView(R.id.my_auth_img)
  protected ImageView auth_img;
  @BindView(R.id.my_vip_img)
  protected ImageView vip_img;
  @BindView(R.id.xfm_vip_time_show)
  protected TextView vip_time;
  @BindView(R.id.my_name)
  protected TextView my_name;
  @BindView(R.id.buy_auth_submit)
  protected TextView auth_btn;
  @BindView(R.id.buy_vip_submit)
  protected TextView vip_btn;

  private UserInfo userInfo;
  private UserPresenter userPresenter;
  private GoodsBuyPresenter buyPresenter;
  /**
   * Set from the flag 105 reply; checkType indexes into it, so it must hold the list the dialog
   * was built from.
   */
  private ArrayList<ShowVipBean> vipBeans;
  /**
   * Kept between the plan choice and the flag 103 order reply, which passes it on as the amount to
   * pay.
   */
  private String vipPrice;
  /**
   * Kept so the face-check callback can reuse the same verify token when it asks for the result.
   */
  private ApplyToken applyToken;

  public BuyVipActivity() {

  }

  @Override
  protected int getContentFragmentView() {
    return R.layout.activity_buy_vip;
  }

  @Override
  protected void initView() {
    ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.xfm_vip_bar));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on each resume, including a return from the pay screen, so the VIP and identity badges
    // reload; userPresenter must already exist here.
    userPresenter.userDetail();
    LoadingProcessUtil.getInstance().showProcess(this, "加载中...");
  }

  @Override
  protected void initEvent() {
    userPresenter = new UserPresenter(this, this);
    buyPresenter = new GoodsBuyPresenter(this, this);
  }

  @Override
  protected void initData() {
    ImmersionBars.getInstance().initTop(this, false);
    Map<String, String> map = new HashMap<>();
    // The plan list is requested with an empty parameter map.
    buyPresenter.getVipList(map);
  }

  @OnClick({R.id.xfm_vip_title_back, R.id.buy_vip_submit, R.id.xfm_vip_title_right, R.id.buy_auth_submit})
  @Override
  protected void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.xfm_vip_title_back:
        onBackPressed();
        break;
      case R.id.buy_vip_submit:
        // Also covers the case where the plan list has not arrived yet.
        if (vipBeans == null || vipBeans.size() == 0) {
          ToastUtil.showToastShort("获取VIP失败，等稍后重试！");
          return;
        }
        // userInfo is only set by infoBack (flag 100). Until that reply arrives, a click only
        // shows a toast.
        if (userInfo == null) {
          ToastUtil.showToastShort("获取用户信息失败，请稍后重试！");
          return;
        }
        // An existing VIP only gets a toast; the dialog is not opened.
        if (userInfo.getIsVip() == 1) {
          ToastUtil.showToastShort("您已是尊贵的VIP会员!");
          return;
        }
        new CheckVipDialog(BuyVipActivity.this, vipBeans, new showCheckVipType()).show();
        break;
      case R.id.buy_auth_submit:
        if (userInfo == null) {
          ToastUtil.showToastShort("获取用户信息失败，请稍后重试！");
          return;
        }
        if (userInfo.getIsAuth() == 1) {
          ToastUtil.showToastShort("您已是尊贵的创客会员!");
          return;
        }
        // Starts the identity chain; the loading dialog stays up until showApply, authOrder or
        // onError closes it.
        userPresenter.getApplyToken();
        LoadingProcessUtil.getInstance().showProcess(this, "初始化...");
        break;
    }
  }

  @Override
  public void success(String data, int flag) {
    switch (flag) {
      case 100:
        infoBack(data);
        break;
      case 105:
        vipBeans = dataConvert(data);
        break;
      case 103:
        // The order reply carries the order number and business type; the amount comes from
        // vipPrice, saved when the plan was picked.
        StoreOrder bean = new Gson().fromJson(data, StoreOrder.class);
        Bundle bundle = new Bundle();
        bundle.putString("pay_money_key", vipPrice);
        bundle.putString("order_sn_key", bean.getOrderSn());
        bundle.putString("order_type_key", bean.getBusinessType());
        bundle.putString("activity_type_key", "vip");
        IntentUtil.gotoActivity(this, OrderPayActivity.class, bundle);
        break;
      case 205:
        showApply(data);
        break;
      case 207:
        authOrder(data);
        break;
      case 206:
        authResult(data);
        break;
    }
  }

  @Override
  public void onError(String msg) {
    // Closes any loading dialog left open by onResume or the identity flow, so a failed request
    // does not leave a spinner up.
    ToastUtil.showToastShort(msg);
    LoadingProcessUtil.getInstance().closeProcess();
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

  private void infoBack(String data) {
    LoadingProcessUtil.getInstance().closeProcess();
    userInfo = JsonUtil.parseJsonToBean(data, UserInfo.class);
    // A reply that cannot be parsed ends the page, because both buttons depend on userInfo.
    if (userInfo == null) {
      ToastUtil.showToastShort("获取用户信息失败！");
      finish();
      return;
    }
    my_name.setText(userInfo.getNickname());
    GlideImageUtil.loadHeadImg(ivPhoto, userInfo.getIcon());
    if (userInfo.getIsVip() == 1) {
      // Half alpha dims the button when the user already has the status; the click handler is what
      // actually blocks it.
      vip_btn.setAlpha(0.5f);
      vip_img.setBackgroundResource(R.mipmap.xfm_vip_icon);
    } else {
      vip_btn.setAlpha(1.0f);
      vip_img.setBackgroundResource(R.mipmap.xfm_vip_default);
    }
    if (userInfo.getIsAuth() == 1) {
      auth_btn.setAlpha(0.5f);
      auth_img.setBackgroundResource(R.mipmap.xfm_auth_icon);
    } else {
      auth_btn.setAlpha(1.0f);
      auth_img.setBackgroundResource(R.mipmap.xfm_auth_default);
    }
    // The period line is shown only when both dates exist; otherwise the user is shown as not a
    // member.
    if (userInfo.getVipStartTime() != null && userInfo.getVipEndTime() != null) {
      boolean forever = isForever();
      if (forever) {
        vip_time.setText("您是消费猫永久会员");
      } else {
        vip_time.setText(TimeUtil.getDateToDot(userInfo.getVipStartTime().getTime()) + " - "
                + TimeUtil.getDateToDot(userInfo.getVipEndTime().getTime()));
      }
    } else {
      vip_time.setText("您还不是消费猫会员");
    }
    // Shares the freshly loaded record with the rest of the app through the application object.
    BApplication.getInstance().setUserInfo(userInfo);
  }

  private void showApply(String data) {
    applyToken = JsonUtil.parseJsonToBean(data, ApplyToken.class);
    if (applyToken == null) {
      LoadingProcessUtil.getInstance().closeProcess();
      ToastUtil.showToastShort("初始化信息失败,请稍后重试！");
      return;
    }
    // isPay 1 means the check can start at once; anything else first needs a paid order.
    if (applyToken.getIsPay() == 1) {
      requestApply();
    } else {
      userPresenter.createAuthOrder();
    }
  }

  private void authResult(String data) {
    ApplyResult result = JsonUtil.parseJsonToBean(data, ApplyResult.class);
    if (result != null) {
      // userInfo is non-null here, because the identity button returns early when it is null.
      userInfo.setIsAuth(1);
      auth_btn.setAlpha(0.5f);
      auth_img.setBackgroundResource(R.mipmap.xfm_auth_icon);
      ToastUtil.showToastShort("身份认证成功！");
    } else {
      // A reply that cannot be parsed ends the page instead of showing an error.
      finish();
    }
    LoadingProcessUtil.getInstance().closeProcess();
  }

  private void authOrder(String data) {
    LoadingProcessUtil.getInstance().closeProcess();
    AuthOrder payOrder = JsonUtil.parseJsonToBean(data, AuthOrder.class);
    if (payOrder != null) {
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

  private void requestApply() {
    LoadingProcessUtil.getInstance().closeProcess();
    // The face check reports back through onFinish; only a pass goes on to the server result
    // request.
    RPVerify.start(this, applyToken.getVerifyToken(), new RPEventListener() {
      @Override
      public void onFinish(RPResult auditResult, String code, String msg) {
        if (auditResult == RPResult.AUDIT_PASS) {
          userPresenter.getAuthResult(applyToken.getVerifyToken());
          LoadingProcessUtil.getInstance().showProcess(BuyVipActivity.this, "信息核实中...");
        } else if (auditResult == RPResult.AUDIT_FAIL) {
          ToastUtil.showToastShort("人脸识别不通过，请重试！");
        } else if (auditResult == RPResult.AUDIT_NOT) {
          ToastUtil.showToastShort("人脸识别不通过，请重试！");
        }
      }
    });
  }

  private void commitVipOrder(String id) {
    Map<String, String> map = new HashMap<>();
    map.put("id", id);
    buyPresenter.commitVipOrder(map);
  }

  /**
   * A TypeToken is needed so Gson builds ShowVipBean objects instead of generic maps; it returns
   * null for empty input.
   */
  public ArrayList<ShowVipBean> dataConvert(String data) {
    Gson gson = new Gson();
    Type type = new TypeToken<ArrayList<ShowVipBean>>() {
    }.getType();
    ArrayList<ShowVipBean> vipBeans = gson.fromJson(data, type);
    return vipBeans;
  }

  /**
   * Counts how many whole 365-day years lie between the start and end dates. For example, exactly
   * 100 years is 3,153,600,000,000 ms; dividing by 31,536,000,000 gives 100, which returns true,
   * while 99 years gives 99 and returns false. An end date at or before the start returns false.
   */
  private boolean isForever() {
    long diffTime = userInfo.getVipEndTime().getTime() - userInfo.getVipStartTime().getTime();
    if (diffTime <= 0) {
      return false;
    }
    // The 1000L makes the product a long; in int arithmetic 31,536,000,000 would overflow.
    long temp = diffTime / (1000L * 24 * 3600 * 365);
    //永久，设置成100年以上
    return temp >= 100;
  }

  private class showCheckVipType implements CheckVipDialog.VipTypeCallback {
    @Override
    public void checkType(int index) {
      // index is the position picked in the dialog, so it must be in range for vipBeans.
      vipPrice = vipBeans.get(index).getAmount();
      String id = vipBeans.get(index).getId();
      commitVipOrder(id);
    }
  }
}
