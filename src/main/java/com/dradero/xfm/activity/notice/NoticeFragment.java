/*
 * Fragment showing a pull-to-refresh list of notices that a NoticeListPresenter fetches. init sets
 * up the hidden empty-state view. initEvent builds the layout manager, presenter and adapter, and
 * attaches the presenter's scroll listener and the refresh handler. loadData shows a loading
 * dialog and sends the first request. The presenter answers through success or onError, and both
 * paths close the loading indicators. noticePresenter is created only in initEvent, so loadData
 * and the refresh handler depend on it having run first.
 */
package com.dradero.xfm.activity.notice;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class NoticeFragment extends BaseFragment implements AllListView {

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


    /**
     * The fragment gets an empty Bundle as arguments, so nothing is passed in this way.
     */
    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        final Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void findViews(View contentView) {
        // Sizes the placeholder view at the top of the layout to the status bar height.
        View viewStatusBar = contentView.findViewById(R.id.notice_bar_h);
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(), viewStatusBar);
    }

    @Override
    protected void init() {
        ptrFrameLayout.setBackground(null);

        // The empty-state view stays hidden until a result shows the list is empty.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无消息");
    }

    @Override
    protected void initEvent() {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        noticePresenter = new NoticeListPresenter(getActivity(),this);
        // The adapter is seeded with the presenter's list; NoticeList later replaces it with a
        // copy on each result.
        noticeAdapter = new NoticeListAdapter(getActivity(),noticePresenter.getArrayList(),null);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(noticePresenter.getScrollListenerMonitor());
        if (noticeAdapter != null) {
            mRecyclerView.setAdapter(noticeAdapter);
        }

        // Pull-to-refresh sends the same request as loadData, but without the loading dialog,
        // since the refresh header is already showing.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                noticePresenter.requestNoticeList();
            }
        });
    }

    @Override
    protected void loadData() {
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        noticePresenter.requestNoticeList();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return null;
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
        // Only type 100 refreshes the list; other type codes are ignored.
        if (type == 100){

            NoticeList();

        }
    }

    @Override
    public void onError(String data) {
        // Closes both indicators, then shows the error text as a short toast.
        if (ptrFrameLayout != null) ptrFrameLayout.closePtr();
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(data);
    }


}
