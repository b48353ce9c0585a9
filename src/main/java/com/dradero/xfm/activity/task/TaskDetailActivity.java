/*
 * Shows one product passed in the launching Intent and a pull-to-refresh list of its tasks.
 * initView fills the header from the product. initEvent builds the layout manager, presenter and
 * adapter and hooks up refresh and scroll paging. initData sends the first task request and shows
 * a loading dialog. The presenter answers through success and onError, and both paths close the
 * refresh header and the loading dialog. initData uses detailPresenter, which initEvent creates,
 * so it relies on initEvent having run first.
 */
package com.dradero.xfm.activity.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.task.adapter.TaskDetailAdapter;
import com.dradero.xfm.activity.task.bean.CcBeanProduct;
import com.dradero.xfm.activity.task.bean.TaskDetail;
import com.dradero.xfm.activity.task.presenter.TaskDetailPresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.TimeUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class TaskDetailActivity extends BaseV2Activity implements AllListView {
    /**
     * Extras key under which the caller stores a Serializable CcBeanProduct.
     */
    public static final String CZ_DETAIL_KEY = "cz_detail_key";
    /**
     * Stays null when the Intent has no extras or no value under CZ_DETAIL_KEY; the header views
     * then keep their layout defaults.
     */
    private CcBeanProduct beanProduct;

    @BindView(R.id.task_detail_img)
    protected ImageView task_img;

    @BindView(R.id.task_detail_title)
    protected TextView task_title;

    @BindView(R.id.task_detail_limit)
    protected TextView task_limit;

    @BindView(R.id.task_detail_time)
    protected TextView task_time;

    @BindView(R.id.task_detail_bar)
    protected ProgressBar task_bar;

    @BindView(R.id.task_detail_show)
    protected TextView task_show;

    @BindView(R.id.task_detail_active)
    protected TextView task_active;

    @BindView(R.id.task_detail_status)
    protected TextView task_status;

    @BindView(R.id.xfm_task_ptr)
    protected PtrFrameALayout ptrFrameLayout;

    @BindView(R.id.xfm_task_recycler)
    protected RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.xfm_task_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    private TaskDetailPresenter detailPresenter;
    private TaskDetailAdapter detailAdapter;
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.task_bar_h));
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.no_data_icon);
        txtNoData.setText("空空如也~");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            beanProduct = (CcBeanProduct) bundle.getSerializable(CZ_DETAIL_KEY);
        }
        if (beanProduct != null) {
            showProduct();
        }
    }

    private void showProduct(){
        GlideImageUtil.loadImage(task_img,beanProduct.getProductPic());
        task_title.setText(beanProduct.getProductName());
        task_limit.setText("火力值有效期："+beanProduct.getCycleAvliable());
        // Completeness is scaled by 100 and cast, so 0.456 becomes progress 45 (truncated), while
        // the label passes 45.6 to StringUtil.getFormatPrice.
        task_bar.setProgress((int)(beanProduct.getCompleteness()*100));
        task_show.setText("已完成"+ StringUtil.getFormatPrice(beanProduct.getCompleteness()*100)+"%");
        task_active.setText("火力值:"+beanProduct.getPowerExp());
        // Status 0 shows the start-to-end validity range and hides the status view. Any other
        // status shows the creation time and reveals it. Each time line is written only when its
        // dates are non-null.
        if (beanProduct.getStatus() == 0) {
            if (beanProduct.getStartTime() != null && beanProduct.getEndTime() != null) {
                task_time.setText("有效时间："+ TimeUtil.getDateToYMD(beanProduct.getStartTime().getTime()) + " ~ " + TimeUtil.getDateToYMD(beanProduct.getEndTime().getTime()));
            }
            task_status.setVisibility(View.GONE);
        }else{
            if (beanProduct.getCreateTime() != null) {
                task_time.setText("领取时间："+TimeUtil.getDateToY(beanProduct.getCreateTime().getTime()));
            }
            task_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        // getLinearLayoutManager returns this field, so it is null until this line runs.
        linearLayoutManager = new LinearLayoutManager(this);
        detailPresenter = new TaskDetailPresenter(this,this);
        // The adapter starts with the presenter's list; later updates go through setAppList in
        // showTaskList.
        detailAdapter = new TaskDetailAdapter(this,detailPresenter.getArrayList(),null);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The presenter's scroll monitor is attached here so scrolling the list can drive further
        // loading.
        mRecyclerView.addOnScrollListener(detailPresenter.getScrollListenerMonitor());
        if (detailAdapter != null) {
            mRecyclerView.setAdapter(detailAdapter);
        }
        // A pull-to-refresh reloads the task list; the header is closed again in showTaskList or
        // onError.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                detailPresenter.requestTaskList();
            }
        });
    }
    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, false);
        // Dereferences beanProduct directly, unlike initView, which checks it for null.
        detailPresenter.setProductId(beanProduct.getId());
        detailPresenter.requestTaskList();
        // The dialog is shown after the request is sent; showTaskList and onError close it.
        LoadingProcessUtil.getInstance().showProcess(this);
    }

    @Override
    @OnClick({R.id.xfm_task_back})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.xfm_task_back:
                onBackPressed();
                break;
        }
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

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void success(String msg, int what) {
        // Only code 0x64 redraws the list; other codes are ignored here.
        switch (what) {
            case 0x64:
                showTaskList();
                break;
        }
    }
    private void showTaskList() {

        // Copies the presenter's tasks into a new list, so the adapter holds a list separate from
        // the presenter's.
        ArrayList<TaskDetail> list = new ArrayList<>();
        list.addAll(detailPresenter.getArrayList());

        //列表
        detailAdapter.setAppList(list);
        detailAdapter.notifyDataSetChanged();
        //无数据
        if (list.size() == 0) {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.GONE);
            }
        }

        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        // Closing the dialog here pairs with showProcess in initData and also runs after each
        // refresh.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onError(String msg) {
        // A failure shows the message as a toast and ends both the refresh and loading states,
        // leaving the current list as is.
        ToastUtil.showToastShort(msg);
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
