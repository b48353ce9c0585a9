/*
 * Shows one of five ledgers chosen by the integer extra SHOW_INFO_KEY: 1 M豆, 2 M币, 3 funds, 4
 * today's M豆, 5 deposit records. initView reads the type and sets the title and action button, and
 * initEvent builds the presenters and the list. initData then starts the balance request, the
 * ledger request and, for type 3 only, the bank-binding check. All three presenters answer through
 * success with a code or through onError. The balance, binding state and list they deliver are
 * held in fields and used later when the action button is clicked.
 */
package com.dradero.xfm.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.adapter.CapitalInfoAdapter;
import com.dradero.xfm.activity.mine.bean.BindingBean;
import com.dradero.xfm.activity.mine.bean.CapitalInfo;
import com.dradero.xfm.activity.mine.bean.UserBalance;
import com.dradero.xfm.activity.mine.presenter.CapitalInfoPresenter;
import com.dradero.xfm.activity.mine.presenter.DrawMoneyPresenter;
import com.dradero.xfm.activity.mine.presenter.UserPresenter;
import com.dradero.xfm.activity.mine.view.CapitalInfoView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * M豆、M币、资金明细
 */
public class CapitalInfoActivity
        extends BaseV2Activity
        implements CapitalInfoView, AllView {

    /**
     * Intent extra key for the ledger type. When it is absent, type stays 0, no branch in initView
     * or showBalance matches, and the title and total keep their layout state.
     */
    public static final String SHOW_INFO_KEY = "show_info_key";
    @BindView(R.id.xfm_capital_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.xfm_capital_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.xfm_capital_total)
    protected TextView tv_total;
    @BindView(R.id.xfm_capital_give)
    protected TextView tv_give;
    @BindView(R.id.xfm_capital_title_show)
    protected TextView tv_title;
    @BindView(R.id.xfm_capital_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private CapitalInfoPresenter capitalPresenter;
    private UserPresenter userPresenter;
    private DrawMoneyPresenter drawMoneyPresenter;
    private CapitalInfoAdapter capitalAdapter;

    /**
     * Ledger type 1 to 5 read in initView. It picks the title, which balance field is shown and
     * what the action button does, and it is passed to the adapter and the presenter.
     */
    private int type;
    private UserBalance balance;
    private BindingBean bindingBean;
    /**
     * True once the binding check returns data; decides whether the funds action opens withdrawal
     * or Alipay binding.
     */
    private boolean isBinding = false;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_capital_info;
    }

    @Override
    protected void initView() {
        ptrFrameLayout.setBackground(null);
        //默认隐藏无数据提示
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt(SHOW_INFO_KEY);
        }
        // The action button is shown only for types 2 and 3: transfer for M币, and Alipay binding
        // or withdrawal for funds.
        if (type == 1) {
            tv_title.setText("M豆明细");
            tv_give.setVisibility(View.GONE);
        } else if (type == 2) {
            tv_title.setText("M币明细");
            tv_give.setVisibility(View.VISIBLE);
            tv_give.setText("转赠");
        } else if (type == 3) {
            tv_title.setText("资金明细");
            tv_give.setVisibility(View.VISIBLE);
            tv_give.setText("绑定支付宝，便于提现");
        } else if (type == 4) {
            tv_title.setText("今日M豆明细");
            tv_give.setVisibility(View.GONE);
        } else if (type == 5) {
            tv_title.setText("存入记录");
            tv_give.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        userPresenter = new UserPresenter(this, this);
        capitalPresenter = new CapitalInfoPresenter(this, this);
        drawMoneyPresenter = new DrawMoneyPresenter(this, this);
        // The adapter takes the type read in initView, so initView must run first; capitalInfo
        // later replaces the adapter's list with a fresh copy.
        capitalAdapter = new CapitalInfoAdapter(this, capitalPresenter.getArrayList(), null, type);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The presenter supplies the scroll listener; getLinearLayoutManager below exposes this
        // manager to it through CapitalInfoView.
        mRecyclerView.addOnScrollListener(capitalPresenter.getScrollListenerMonitor());
        if (null != capitalAdapter) mRecyclerView.setAdapter(capitalAdapter);
        // Pull-to-refresh re-requests only the ledger, not the balance or the binding state.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                capitalPresenter.requestCapitalInfo();
            }
        });
    }

    @Override
    protected void initData() {
        // The loading indicator is closed by capitalInfo or onError, that is, when the ledger
        // arrives or any request fails.
        LoadingProcessUtil.getInstance().showProcess(this);
        userPresenter.userBalance();
        // The type is set before the first request so the ledger request uses it.
        capitalPresenter.setType(type);
        capitalPresenter.requestCapitalInfo();
        if (type == 3) {
            drawMoneyPresenter.getCheckBank();
        }
    }

    @Override
    @OnClick({R.id.xfm_capital_give, R.id.xfm_capital_title_back})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.xfm_capital_give:
                // Types 1, 4 and 5 hide this button, so only types 2 and 3 act on a click.
                if (type == 2) {
                    // M币转赠
                    IntentUtil.gotoActivity(this, CapitalGiveActivity.class);
                } else if (type == 3) {
                    // 提现或绑定支付宝
                    jumpDraw();
                }
                break;
            case R.id.xfm_capital_title_back:
                onBackPressed();
                break;
        }
    }

    private void jumpDraw() {
        // Does nothing until the balance has arrived, because the withdrawable amount comes from
        // it. Each click copies the latest bonusFree into the bean, either a new BindingBean when
        // no binding was received or the one from the binding check.
        if (balance == null) return;
        Bundle bundle = new Bundle();
        if (bindingBean == null) {
            bindingBean = new BindingBean();
            bindingBean.setAmount(balance.getBonusFree());
        } else {
            bindingBean.setAmount(balance.getBonusFree());
        }
        bundle.putSerializable("BIND", bindingBean);

        // Bound accounts go to DrawMoneyActivity and others to BindingAlipayActivity, both with
        // the bean under the key BIND.
        if (isBinding) {
            IntentUtil.gotoActivity(this, DrawMoneyActivity.class, bundle);
        } else {
            IntentUtil.gotoActivity(this, BindingAlipayActivity.class, bundle);
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void success(String data, int code) {
        // Codes 100 to 102 all mean the ledger list was updated, so each of them redraws the list
        // from the presenter.
        switch (code) {
            case 103:
                showBalance(data);
                break;
            case 211:
                showBinding(data);
                break;
            case 100:
            case 101:
            case 102:
                capitalInfo();
                break;
        }
    }

    private void showBalance(String data) {
        // A failed parse leaves balance null, which also keeps jumpDraw from acting. Types 3 and 4
        // are formatted as money with StringUtil.getFullMoney; the others are shown as delivered.
        balance = JsonUtil.parseJsonToBean(data, UserBalance.class);
        if (balance == null) return;
        if (type == 1) {
            tv_total.setText(balance.getTotalMbean());
        } else if (type == 2) {
            tv_total.setText(balance.getMcurrency());
        } else if (type == 3) {
            tv_total.setText(StringUtil.getFullMoney(balance.getBonusFree()));
        } else if (type == 4) {
            tv_total.setText(StringUtil.getFullMoney(balance.getTodayMbeanIncome()));
        } else if (type == 5) {
            tv_total.setText(balance.getMbeanCount());
        }

    }

    private void showBinding(String data) {
        // A null payload marks the account as unbound. Otherwise the parsed bean is kept for
        // jumpDraw and the button offers withdrawal.
        if (null == data) {
            isBinding = false;
            tv_give.setText("绑定支付宝,便于提现");
            return;
        }
        bindingBean = JsonUtil.parseJsonToBean(data, BindingBean.class);
        isBinding = true;
        tv_give.setText("提现到支付宝");
    }

    private void capitalInfo() {
        // Copies the presenter's list so the adapter holds its own list instance; for example, an
        // empty result gives an empty list and shows the no-data view.
        ArrayList<CapitalInfo> list = new ArrayList<>();
        list.addAll(capitalPresenter.getArrayList());
        capitalAdapter.setAppList(list);
        capitalAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            if (null != viewNoData) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != viewNoData) {
                viewNoData.setVisibility(View.GONE);
            }
        }
        // Ends both the initial loading indicator and any pull-to-refresh in progress.
        LoadingProcessUtil.getInstance().closeProcess();
        if (null != ptrFrameLayout) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void onError(String message) {
        // Null checks guard the bound views, which unbind sets to null if a callback arrives late.
        if (null != ptrFrameLayout) {
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(message);
    }


    /**
     * The layout supplies its own title row, bound as tv_title, with its own back button.
     */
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
}
