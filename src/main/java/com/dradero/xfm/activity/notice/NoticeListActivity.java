/*
 * Activity version of the notice list screen, with the same pull-to-refresh list and presenter
 * flow as the fragment. initView sets the title and hides the empty-state view. initEvent creates
 * the layout manager, presenter and adapter, and attaches the scroll listener and the refresh
 * handler. initData shows the loading dialog and sends the first request. Results return through
 * success and onError. noticePresenter exists only after initEvent, so initData and refreshes
 * depend on that order.
 */
package com.dradero.xfm.activity.notice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.adapter.NoticeListAdapter;
import com.dradero.xfm.activity.home.bean.NoticeListBean;
import com.dradero.xfm.activity.home.presenter.NoticeListPresenter;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class NoticeListActivity extends BaseV2Activity implements AllListView {

    @BindView(R.id.xfm_notice_ptr)
    protected PtrFrameALayout ptrFrameLayout;

    @BindView(R.id.xfm_notice_recycler)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.xfm_notice_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private NoticeListAdapter noticeAdapter;
    private NoticeListPresenter noticePresenter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {

        txtTitle.setText("消息列表");

        // Clearing the background lets the layout behind the pull-to-refresh container show
        // through.
        ptrFrameLayout.setBackground(null);

        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无消息");
    }

    @Override
    protected void initEvent() {

        linearLayoutManager = new LinearLayoutManager(this);
        noticePresenter = new NoticeListPresenter(this,this);
        // The presenter's list is the adapter's initial data; each later result replaces it with a
        // copy.
        noticeAdapter = new NoticeListAdapter(this,noticePresenter.getArrayList(),null);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(noticePresenter.getScrollListenerMonitor());
        if (noticeAdapter != null) {
            mRecyclerView.setAdapter(noticeAdapter);
        }

        // A pull gesture sends the same request as initData, with the refresh header in place of
        // the loading dialog.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                noticePresenter.requestNoticeList();
            }
        });
    }

    @Override
    protected void initData() {

        LoadingProcessUtil.getInstance().showProcess(this);
        noticePresenter.requestNoticeList();
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    /**消息列表*/
    private void NoticeList(){
        ArrayList<NoticeListBean> list = new ArrayList<>();
        list.addAll(noticePresenter.getArrayList());
        noticeAdapter.setAppList(list);
        noticeAdapter.notifyDataSetChanged();
        if (list.size() == 0){
            if (viewNoData != null) viewNoData.setVisibility(View.VISIBLE);
        }else {
            if (viewNoData != null) viewNoData.setVisibility(View.GONE);
        }

        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) ptrFrameLayout.closePtr();

    }


    @Override
    public void success(String data, int type) {
        // Result type 100 is the only one handled; any other type is ignored.
        if (type == 100){

            NoticeList();

        }
    }

    @Override
    public void onError(String data) {
        // On failure, both indicators are closed and the message is shown as a short toast.
        if (ptrFrameLayout != null) ptrFrameLayout.closePtr();
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(data);
    }


}
