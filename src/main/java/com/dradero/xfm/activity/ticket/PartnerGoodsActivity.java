/*
 * Shows the signed-in partner's avatar, nickname and partner end date, and embeds a
 * MallChannelFragment for type "xfm_u" below them. A click on the equity view opens
 * PartnerEquityActivity. Without user info the screen shows a toast and closes itself.
 */
package com.dradero.xfm.activity.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.MallChannelFragment;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.TimeUtil;
import com.dradero.xfm.utils.ToastUtil;

public class PartnerGoodsActivity extends BaseV2Activity {

    @BindView(R.id.xfm_partner_icon)
    protected ImageView icon;
    @BindView(R.id.xfm_partner_name)
    protected TextView tv_name;
    @BindView(R.id.xfm_partner_time)
    protected TextView tv_time;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_partner_goods;
    }

    @Override
    protected void initView() {
        txtTitle.setText("合伙人");
        UserInfo userInfo = BApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ToastUtil.showToastShort("用户信息异常");
            finish();
            // Returning here keeps the lines below from dereferencing the null user after finish
            // is called.
            return;
        }
        GlideImageUtil.loadHeadImg(icon, userInfo.getIcon());
        tv_name.setText(userInfo.getNickname());
        // With no end time, the date view keeps the text the layout gives it.
        if (userInfo.getPartnerEndTime() != null) {
            tv_time.setText(TimeUtil.getDateToYMD(userInfo.getPartnerEndTime().getTime()) + " 到期");
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // replace swaps out any fragment already in xfm_partner_fl instead of stacking a second
        // one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.xfm_partner_fl, MallChannelFragment.newInstance("xfm_u")).commit();
    }

    @OnClick(R.id.xfm_partner_equity)
    @Override
    protected void onClickEvent(View v) {
        // Only the equity view is routed to this method, through its click binding.
        if (v.getId() == R.id.xfm_partner_equity) {
            IntentUtil.gotoActivity(this, PartnerEquityActivity.class);
        }
    }
}
