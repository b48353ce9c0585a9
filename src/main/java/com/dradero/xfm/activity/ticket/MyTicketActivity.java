/*
 * Lists the user's tickets with pull-to-refresh and paging, and opens the activation screen from
 * the title bar. A non-empty cardType from the launching intent turns the screen into a picker
 * that returns the chosen ticket's id and amount with result code 6021; otherwise, using a ticket
 * opens XfmExchangeActivity. TicketPresenter owns the loading and the list: its scroll monitor is
 * attached to the RecyclerView, and each success flagged 100 copies its list into the adapter. An
 * activation that returns 1001 triggers a full reload.
 */
package com.dradero.xfm.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.ticket.adapter.XfmTicketAdapter;
import com.dradero.xfm.activity.ticket.bean.TicketBean;
import com.dradero.xfm.activity.ticket.presenter.TicketPresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class MyTicketActivity extends BaseV2Activity implements AllListView {
    /**
     * Intent extra key under which the caller passes the card type that enables picking.
     */
    public static final String XFM_TICKET_KEY = "xfm_ticket_key";
    private String cardType;
    @BindView(R.id.xfm_ticket_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.xfm_ticket_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.xfm_ticket_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private XfmTicketAdapter ticketAdapter;
    private TicketPresenter ticketPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_my_ticket;
    }

    @Override
    protected void initView() {
        txtTitle.setText("我的礼券");
        txtBtnRight.setText("激活礼券");
        txtBtnRight.setVisibility(View.VISIBLE);
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);

        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");

        // cardType stays null when the activity starts without extras, which leaves it in browse
        // mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cardType = bundle.getString(XFM_TICKET_KEY);
        }

    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);

        ticketPresenter = new TicketPresenter(this, this);

        // The adapter starts with whatever list the presenter holds at this point; later updates
        // go through setAppList in ticketList.
        ticketAdapter = new XfmTicketAdapter(this, ticketPresenter.getArrayList(), new TicketAdapterCallbackMonitor());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(ticketPresenter.getScrollListenerMonitor());
        mRecyclerView.setAdapter(ticketAdapter);

        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh makes the same request as initData but without the progress
                // dialog.
                ticketPresenter.requestTicketList();
            }
        });
    }


    @Override
    protected void initData() {
        // The card type is set before requesting and comes from initView, so initData relies on
        // initView having run first.
        ticketPresenter.setCardType(cardType);
        ticketPresenter.requestTicketList();
        LoadingProcessUtil.getInstance().showProcess(this);

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.actionbar_title_btn_right:
                IntentUtil.gotoActivityForResult(this, ActiveTicketActivity.class, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the result ActiveTicketActivity sends after a successful activation; the list is
        // then reloaded with the progress dialog.
        if (resultCode == 1001) {
            initData();
        }
    }


    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void success(String data, int flag) {
        if (flag == 100) {
            ticketList();
        }
    }

    private void ticketList() {
        // Copies the presenter's items into a new list, so the adapter does not hold the
        // presenter's own list.
        ArrayList<TicketBean> list = new ArrayList<>();
        list.addAll(ticketPresenter.getArrayList());

        ticketAdapter.setAppList(list);
        ticketAdapter.notifyDataSetChanged();

        // An empty result shows the no-data view; any rows hide it again.
        if (list.size() == 0) {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.GONE);
            }
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void onError(String error) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(error);
    }

    private class TicketAdapterCallbackMonitor implements XfmTicketAdapter.Callback {

        @Override
        public void selectorItemTicket(String ticketId, String money) {
            // A tap returns a ticket only in picker mode; in browse mode it does nothing.
            if (!TextUtils.isEmpty(cardType)) {
                Bundle bBack = new Bundle();
                bBack.putString("ticketId", ticketId);
                bBack.putString("ticketMoney", money);
                IntentUtil.backActivityForResult(MyTicketActivity.this, bBack, 6021);
            }

        }

        @Override
        public void useTicket(String ticketId, String money) {
            // Unlike a tap, the use action also acts in browse mode, where it opens the exchange
            // screen instead of returning.
            if (TextUtils.isEmpty(cardType)) {
                IntentUtil.gotoActivity(MyTicketActivity.this, XfmExchangeActivity.class);
            } else {
                Bundle bBack = new Bundle();
                bBack.putString("ticketId", ticketId);
                bBack.putString("ticketMoney", money);
                IntentUtil.backActivityForResult(MyTicketActivity.this, bBack, 6021);
            }

        }
    }
}
