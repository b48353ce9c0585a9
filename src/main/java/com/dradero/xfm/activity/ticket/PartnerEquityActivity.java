/*
 * Lets a user who is not yet a partner start the partner purchase. The submit button is dimmed for
 * partners or when user info is missing. A click asks GoodsListPresenter for goods of type "xfm_p"
 * and opens a loading dialog. The presenter answers through the AllView callbacks: success with
 * flag 100 opens GoodsDetailActivity for the first item and closes this screen, and onError shows
 * the message. Both callbacks close the loading dialog.
 */
package com.dradero.xfm.activity.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.presenter.GoodsListPresenter;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.util.ArrayList;

public class PartnerEquityActivity extends BaseV2Activity implements AllView {

    @BindView(R.id.xfm_equity_submit)
    protected TextView submit;

    /**
     * Read once in initView, so a partner status change after that is not seen by the click
     * handler.
     */
    private UserInfo userInfo;
    private GoodsListPresenter goodsListPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_partner_equity;
    }

    @Override
    protected void initView() {
        txtTitle.setText("合伙人权益");
        userInfo = BApplication.getInstance().getUserInfo();
        // Full opacity only when a user is loaded and isPartner is not 1; a null user or a partner
        // gets half opacity.
        if (userInfo != null && userInfo.getIsPartner() != 1) {
            submit.setAlpha(1.0f);
        } else {
            submit.setAlpha(0.5f);
        }
    }

    @Override
    protected void initEvent() {
        // Both onClickEvent and success use this presenter, so it has to exist before the first
        // click.
        goodsListPresenter = new GoodsListPresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.xfm_equity_submit)
    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.xfm_equity_submit) {
            if (userInfo == null) {
                return;
            }
            if (userInfo.getIsPartner() == 1) {
                ToastUtil.showToastShort("您已是消费猫合伙人");
                return;
            }
            goodsListPresenter.setTypeId("xfm_p");
            goodsListPresenter.requestFirstData();
            LoadingProcessUtil.getInstance().showProcess(this, "初始化...");
        }
    }

    @Override
    public void success(String data, int flag) {
        switch (flag) {
            case 100:
                // Only the first item's id is passed on; a null or empty list shows the failure
                // toast and the screen stays open.
                ArrayList<GoodsListBean> list = goodsListPresenter.getGoodsListBeans();
                if (list != null && list.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", list.get(0).getId());
                    bundle.putString("goodsType", "xfm_p");
                    IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                    finish();
                } else {
                    ToastUtil.showToastShort("初始化失败，请稍后重试！");
                }
                LoadingProcessUtil.getInstance().closeProcess();
                break;
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
