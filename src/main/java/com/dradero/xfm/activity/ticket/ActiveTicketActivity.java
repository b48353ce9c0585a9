/*
 * Screen that activates a ticket from a code typed into a text field. The confirm click checks the
 * field, asks TicketPresenter to activate the code and shows a progress dialog. A success reply
 * flagged 101 closes the dialog and returns to the caller with result code 1001, while an error
 * shows the message and closes the dialog.
 */
package com.dradero.xfm.activity.ticket;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.ticket.presenter.TicketPresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;

public class ActiveTicketActivity extends BaseV2Activity implements AllListView {

    @BindView(R.id.xfm_active_number)
    protected TextView tv_number;

    private TicketPresenter ticketPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_active_ticket;
    }

    @Override
    protected void initView() {
        txtTitle.setText("激活礼券");
    }

    @Override
    protected void initEvent() {
        ticketPresenter = new TicketPresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.xfm_active_confirm})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.xfm_active_confirm:
                // Only an empty field is rejected; a code made of spaces still goes to the
                // presenter.
                if (TextUtils.isEmpty(tv_number.getText())) {
                    ToastUtil.showToastShort("请输入卡密！");
                    return;
                }
                ticketPresenter.activeTicket(tv_number.getText().toString());
                LoadingProcessUtil.getInstance().showProcess(this, "正在激活...");
                break;
            default:
                break;
        }
    }


    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // This screen shows no list, so no layout manager is supplied.
        return null;
    }

    @Override
    public void success(String data, int flag) {
        // Other flags are ignored. 1001 is the result code that MyTicketActivity's
        // onActivityResult checks before reloading its tickets.
        if (flag == 101) {
            ToastUtil.showToastShort("激活成功！");
            LoadingProcessUtil.getInstance().closeProcess();
            IntentUtil.backActivityForResult(this, 1001);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToastShort(error);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
