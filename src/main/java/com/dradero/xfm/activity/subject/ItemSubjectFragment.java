/*
 * Shows one subject type's list inside a tab. newInstance stores the type id in the arguments,
 * init reads it and resets the empty-state views, initEvent wires the presenter, adapter, scroll
 * listener and pull-to-refresh, and loadData sends the first request. The presenter answers
 * through success with code 101, after which the list is copied into the adapter and the empty
 * view is toggled; failures end in onError. loadData depends on initEvent having created
 * listPresenter, and init depends on the bound views, so binding must happen before both.
 */
package com.dradero.xfm.activity.subject;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.subject.adapter.XfmSubjectAdapter;
import com.dradero.xfm.activity.subject.bean.SubjectBean;
import com.dradero.xfm.activity.subject.presenter.SubjectPresenter;
import com.dradero.xfm.activity.subject.view.SubjectView;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class ItemSubjectFragment extends BaseFragment implements SubjectView {

    @BindView(R.id.item_subject_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.item_subject_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.item_subject_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private SubjectPresenter listPresenter;
    private XfmSubjectAdapter subjectAdapter;
    /**
     * Subject type id from the arguments; stays null when the fragment was built without them.
     */
    private String typeId;

    public static ItemSubjectFragment newInstance(String string) {
        ItemSubjectFragment fragment = new ItemSubjectFragment();
        Bundle bdl = new Bundle();
        bdl.putString("typeId", string);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_item_subject;
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("typeId");
        }
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getActivity());

        listPresenter = new SubjectPresenter(getContext(), this);
        // The adapter starts on the presenter's own list object; each later update replaces it
        // with a copy in SubjectList.
        subjectAdapter = new XfmSubjectAdapter(getContext(), listPresenter.getArrayList(), new ItemSubjectFragment.SubjectAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(listPresenter.getScrollListenerMonitor());
        if (subjectAdapter != null) {
            mRecyclerView.setAdapter(subjectAdapter);
        }

        // Pull-to-refresh repeats the page request without setting the type id again.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listPresenter.requestPageList();
            }
        });
        // The fragment is a page in SubjectFragment's ViewPager, so horizontal moves are declared
        // as the conflicting direction.
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    @Override
    protected void loadData() {
        // The loading dialog opened here is closed in both SubjectList and onError.
        LoadingProcessUtil.getInstance().showProcess(getContext());
        listPresenter.setTypeId(typeId);
        listPresenter.requestPageList();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void success(String data, int flag) {
        switch (flag) {
            case 101:
                SubjectList();
                break;
        }
    }

    private void SubjectList() {
        // Copies into a new list, so the adapter holds its own list object rather than the
        // presenter's.
        ArrayList<SubjectBean> totalArrList = new ArrayList<>();
        totalArrList.addAll(listPresenter.getArrayList());
        subjectAdapter.setAppList(totalArrList);
        subjectAdapter.notifyDataSetChanged();
        // An empty result, e.g. a type with zero subjects, shows the no-data view; the views are
        // null-checked because unbinding sets them to null.
        if (totalArrList.size() == 0) {
            if (viewNoData != null) viewNoData.setVisibility(View.VISIBLE);
        } else {
            if (viewNoData != null) viewNoData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) ptrFrameLayout.closePtr();
    }

    @Override
    public void onError(String msg) {
        // Closes the refresh header and loading dialog the same way a success does, then shows the
        // message as a short toast.
        if (ptrFrameLayout != null) ptrFrameLayout.closePtr();
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(msg);
    }

    private class SubjectAdapterCallbackMonitor implements XfmSubjectAdapter.Callback {

        @Override
        public void selectorItemOrder(String id) {
            Bundle bundle = new Bundle();
            bundle.putString("id_obj_key", id);
            IntentUtil.gotoActivity(getActivity(), SubjectDetailActivity.class, bundle);
        }
    }

}
