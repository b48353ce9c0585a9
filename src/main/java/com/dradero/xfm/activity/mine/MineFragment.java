/*
 * Drives the user's "mine" tab. Each time the fragment resumes and the user is logged in, it asks
 * UserPresenter for the profile and the balance. Both answers come back through success, where
 * flag 100 fills the profile views and flag 103 fills the money views. Errors whose message equals
 * one of those flags reset the matching views to placeholder values. The click handler opens order
 * lists, offline orders, capital details, web pages and other screens; the settings and partner
 * entries need a loaded profile, and every capital entry needs a loaded balance.
 */
package com.dradero.xfm.activity.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.activity.collect.XfmCollectActivity;
import com.dradero.xfm.activity.home.BuyVipActivity;
import com.dradero.xfm.activity.home.MyOrderActivity;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.UserBalance;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.activity.mine.presenter.UserPresenter;
import com.dradero.xfm.activity.offline.OfflineOrderListActivity;
import com.dradero.xfm.activity.ticket.MyTicketActivity;
import com.dradero.xfm.activity.ticket.PartnerEquityActivity;
import com.dradero.xfm.activity.ticket.PartnerGoodsActivity;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;

public class MineFragment extends BaseFragment implements AllView {

    /**
     * Created in initEvent; until then loadData does nothing.
     */
    private UserPresenter homePresenter;
    /**
     * Holds the last profile parsed from a flag 100 response; it is null until one arrives or when
     * the parse gives null, and then the settings and partner clicks do nothing.
     */
    private UserInfo userInfo;
    /**
     * Holds the last balance from a flag 103 response; goCapital needs it to be set.
     */
    private UserBalance balance;

    @BindView(R.id.my_pic)
    protected ImageView ivPhoto;
    @BindView(R.id.my_name)
    protected TextView my_name;
    @BindView(R.id.my_auth_img)
    protected ImageView auth_img;
    @BindView(R.id.my_vip)
    protected TextView vip_show;
    @BindView(R.id.my_vip_img)
    protected ImageView vip_img;
    @BindView(R.id.mine_friends_show)
    protected TextView tv_friends;
    @BindView(R.id.mine_collect_show)
    protected TextView tv_collect;
    @BindView(R.id.mine_deposit_quantity)
    protected TextView tv_quantity;
    @BindView(R.id.mine_brokerage_show)
    protected TextView tv_brokerage;
    @BindView(R.id.mine_integral_total)
    protected TextView total_integral;
    @BindView(R.id.mine_integral_today)
    protected TextView today_integral;
    @BindView(R.id.mine_balance_total)
    protected TextView total_balance;
    @BindView(R.id.mine_bonus_total)
    protected TextView total_bonus;
    @BindView(R.id.mine_balance_today)
    protected TextView today_balance;

    /**
     * The arguments Bundle is empty; the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is requested again on every resume, so the profile and balance are refreshed
        // each time the tab comes back into view.
        loadData();
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.mine_partner_layout, R.id.mine_offline_four_layout, R.id.mine_offline_one_layout,
            R.id.mine_offline_three_layout, R.id.mine_offline_two_layout,
            R.id.mine_order_five_layout, R.id.mine_order_four_layout, R.id.mine_order_one_layout, R.id.mine_order_three_layout, R.id.mine_order_two_layout,
            R.id.mine_balance_layout, R.id.mine_brokerage_layout, R.id.mine_deposit_layout, R.id.mine_friends_layout,
            R.id.mine_integral_layout, R.id.mine_integral_today_layout,
            R.id.my_pic, R.id.mine_code_layout, R.id.mine_ticket_layout, R.id.mine_merchant_layout,
            R.id.mine_collect_layout, R.id.mine_question_layout, R.id.mine_setting, R.id.mine_vip_layout, R.id.mine_vip_img})
    protected void onClickEvent(View v) {
        // The order-list entries pass page indices 1 to 4, and the fifth entry passes 6; the
        // offline entries pass 1, 2, 3 and 6 in the same way.
        switch (v.getId()) {
            case R.id.my_pic:
                IntentUtil.gotoActivity(getActivity(),UserInfoActivity.class);
                break;
            case R.id.mine_setting:
                if (userInfo == null) {
                    return;
                }
                IntentUtil.gotoActivity(getActivity(),SettingActivity.class);
                break;
            case R.id.mine_order_one_layout:
                goOrderList(1);
                break;
            case R.id.mine_order_two_layout:
                goOrderList(2);
                break;
            case R.id.mine_order_three_layout:
                goOrderList(3);
                break;
            case R.id.mine_order_four_layout:
                goOrderList(4);
                break;
            case R.id.mine_order_five_layout:
                goOrderList(6);
                break;
            case R.id.mine_partner_layout:
                if (userInfo == null) {
                    return;
                }
                // A partner (isPartner equal to 1) goes to the partner goods screen, and everyone
                // else goes to the equity screen.
                if (userInfo.getIsPartner() == 1) {
                    IntentUtil.gotoActivity(getActivity(), PartnerGoodsActivity.class);
                } else {
                    IntentUtil.gotoActivity(getActivity(), PartnerEquityActivity.class);
                }
                break;
            case R.id.mine_offline_one_layout:
                goOfflineList(1);
                break;
            case R.id.mine_offline_two_layout:
                goOfflineList(2);
                break;
            case R.id.mine_offline_three_layout:
                goOfflineList(3);
                break;
            case R.id.mine_offline_four_layout:
                goOfflineList(6);
                break;
            // Capital pages are chosen by index: integral 1, brokerage 2, balance 3, today's
            // integral 4, deposit 5.
            case R.id.mine_balance_layout:
                goCapital(3);
                break;
            case R.id.mine_brokerage_layout:
                goCapital(2);
                break;
            case R.id.mine_deposit_layout:
                goCapital(5);
                break;
            case R.id.mine_friends_layout:
                IntentUtil.gotoActivity(getContext(), XfmFriendsActivity.class);
                break;
            case R.id.mine_integral_layout:
                goCapital(1);
                break;
            case R.id.mine_integral_today_layout:
                goCapital(4);
                break;
            case R.id.mine_ticket_layout:
                IntentUtil.gotoActivity(getActivity(), MyTicketActivity.class);
                break;
            case R.id.mine_merchant_layout:
                String url1 = "https://wap.shop.example/app/store/register?enter=app";
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", url1);
                // Only the merchant page passes the extra "what" value 10500 to WebViewActivity;
                // the help page passes just the url.
                bundle1.putInt("what", 10500);
                IntentUtil.gotoActivity(getActivity(), WebViewActivity.class, bundle1);
                break;
            case R.id.mine_question_layout:
                String url2 = "https://wap.shop.example/app/help?enter=app";
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", url2);
                IntentUtil.gotoActivity(getActivity(), WebViewActivity.class, bundle2);
                break;
            case R.id.mine_collect_layout:
                IntentUtil.gotoActivity(getContext(),XfmCollectActivity.class);
                break;
            case R.id.mine_vip_layout:
            case R.id.mine_vip_img:
                IntentUtil.gotoActivity(getContext(),BuyVipActivity.class);
                break;
            case R.id.mine_code_layout:
                IntentUtil.gotoActivity(getContext(),XfmCodeActivity.class);
                break;
        }
    }

    private void goCapital(int index) {
        // The capital screen is opened only after a balance response has been parsed, so taps
        // before that do nothing.
        if (balance == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("show_info_key", index);
        IntentUtil.gotoActivity(getContext(), CapitalInfoActivity.class, bundle);
    }

    private void goOrderList(int index) {
        Bundle bundle = new Bundle();
        // MyOrderActivity and OfflineOrderListActivity both read the chosen tab from the
        // "check_page_key" extra.
        bundle.putInt("check_page_key", index);
        IntentUtil.gotoActivity(getContext(), MyOrderActivity.class, bundle);
    }

    private void goOfflineList(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("check_page_key", index);
        IntentUtil.gotoActivity(getContext(), OfflineOrderListActivity.class, bundle);
    }

    @Override
    protected void initEvent() {
        homePresenter = new UserPresenter(getContext(), MineFragment.this);
    }

    @Override
    protected void loadData() {
        // The requests are skipped before initEvent has created the presenter and whenever the
        // application reports no login.
        if (homePresenter == null || !BApplication.getInstance().isLogin()) {
            return;
        }
        // The two requests are independent; each one answers through success with its own flag, in
        // any order.
        homePresenter.userDetail();
        homePresenter.userBalance();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    private void infoBack(String data) {
        // Gson returns null for empty JSON input, and in that case the profile views fall back to
        // placeholders.
        userInfo = new Gson().fromJson(data, UserInfo.class);
        if (userInfo == null) {
            setDefaultIUser();
            return;
        }
        my_name.setText(userInfo.getNickname());
        GlideImageUtil.loadHeadImg(ivPhoto, userInfo.getIcon());
        // The VIP and verification icons depend on flags that equal 1; any other value shows the
        // default icon.
        if (userInfo.getIsVip() == 1) {
            vip_img.setBackgroundResource(R.mipmap.xfm_vip_icon);
        } else {
            vip_img.setBackgroundResource(R.mipmap.xfm_vip_default);
        }

        if (userInfo.getIsAuth() == 1) {
            auth_img.setBackgroundResource(R.mipmap.xfm_auth_icon);
        } else {
            auth_img.setBackgroundResource(R.mipmap.xfm_auth_default);
        }

        tv_friends.setText(userInfo.getTeamCount());
        tv_collect.setText(userInfo.getFavoritesCount());
        // The parsed profile is also stored on the application object for use elsewhere.
        BApplication.getInstance().setUserInfo(userInfo);
    }

    private void userBalance(String data) {
        // Unlike the profile, the balance is parsed through JsonUtil, and a null result resets the
        // money views to zeros.
        balance = JsonUtil.parseJsonToBean(data, UserBalance.class);
        if (balance == null) {
            setDefaultIBalance();
            return;
        }
        tv_quantity.setText(balance.getMbeanCount());
        tv_brokerage.setText(balance.getMcurrency());
        total_integral.setText(StringUtil.getFullMoney(balance.getTotalMbean()));
        today_integral.setText(StringUtil.getFullMoney(balance.getTodayMbeanIncome()));
        // total_balance shows the bonusFree value, while the two labelled lines add text around
        // today's and the total bonus income.
        total_balance.setText(StringUtil.getFullMoney(balance.getBonusFree()));
        today_balance.setText("今日红包收益：" + StringUtil.getFullMoney(balance.getTodayBonusIncome()) + "元");
        total_bonus.setText("已在消费猫赚了" + StringUtil.getFullMoney(balance.getTotalBonusIncome()) + "元");
    }

    @Override
    public void success(String data, int flag) {
        // Flags other than 100 and 103 are ignored.
        switch (flag) {
            case 100:
                infoBack(data);
                break;
            case 103:
                userBalance(data);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // The presenter reports a failed request by passing its flag as the message; "100" resets
        // the profile views and "103" resets the money views, each with its own toast.
        if (TextUtils.equals(msg, "100")) {
            setDefaultIUser();
            ToastUtil.showToastShort("获取用户信息异常");
        } else if (TextUtils.equals(msg, "103")) {
            setDefaultIBalance();
            ToastUtil.showToastShort("获取用户资金异常");
        } else {
            ToastUtil.showToastShort(msg);
        }
    }

    /**
     * Used when the profile response is null or reports an error; it does not clear the stored
     * userInfo on the error path.
     */
    private void setDefaultIUser() {
        my_name.setText("没空想名字");
        ivPhoto.setBackgroundResource(R.drawable.user_person);
        vip_img.setBackgroundResource(R.mipmap.xfm_vip_default);
        auth_img.setBackgroundResource(R.mipmap.xfm_auth_default);
        tv_friends.setText("0");
        tv_collect.setText("0");
    }

    /**
     * All money views show zero, and the two labelled lines keep their wording with a zero amount.
     */
    private void setDefaultIBalance() {
        tv_quantity.setText("0");
        tv_brokerage.setText("0");
        total_integral.setText("0");
        today_integral.setText("0");
        total_balance.setText("0");
        today_balance.setText("今日红包收益：0元");
        total_bonus.setText("已在消费猫赚了0元");
    }
}
