/*
 * Shows one tab of exchangeable products, picked by the status value passed in through
 * newInstance. The TaskListPresenter owns the data list and runs each request. It reports back
 * through success and onError, and the fragment then copies the presenter's list into the adapter.
 * initEvent builds the presenter, adapter and pull-to-refresh handler, so it must run before
 * loadData, which sets the data type and fires the first request. Row callbacks either open
 * TaskDetailActivity or, after a balance check and a confirm dialog, ask the presenter to exchange
 * the item.
 */
package com.dradero.xfm.activity.task;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.task.adapter.TaskListAdapter;
import com.dradero.xfm.activity.task.bean.CcBeanProduct;
import com.dradero.xfm.activity.task.presenter.TaskListPresenter;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class TaskListFragment extends BaseFragment implements AllListView {
    @BindView(R.id.xfm_task_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.xfm_task_recycler)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.xfm_task_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    /**
     * Read from the "status" argument and handed to the presenter as its data type; it stays 0
     * when the fragment has no arguments.
     */
    private int status;
    private TaskListAdapter taskListAdapter;
    private TaskListPresenter taskListPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Balance that each item cost is checked against in changeTree before the confirm dialog may
     * open.
     */
    private double useAmount;

    /**
     * Stores status in the fragment's arguments Bundle under "status", the same key findViews
     * reads, so the value survives fragment recreation.
     */
    public static TaskListFragment newInstance(int status) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected void findViews(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getInt("status");
        }
        ptrFrameLayout.setBackground(null);

        // The empty view stays hidden until a loaded result turns out to have zero items.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.no_data_icon);
        txtNoData.setText("空空如也~");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        taskListPresenter = new TaskListPresenter(getActivity(), this);
        // The adapter starts with the presenter's own list; showTaskList later swaps in a copy on
        // each result.
        taskListAdapter = new TaskListAdapter(getActivity(), taskListPresenter.getArrayList(), new TaskAdapterCallbackMonitor());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The presenter supplies the scroll listener, and getLinearLayoutManager exposes this
        // layout manager through the AllListView contract.
        mRecyclerView.addOnScrollListener(taskListPresenter.getScrollListenerMonitor());
        if (taskListAdapter != null) {
            mRecyclerView.setAdapter(taskListAdapter);
        }
        // Pulling down re-issues the same request; success or onError then closes the refresh
        // header.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                taskListPresenter.requestTaskList();
            }
        });
    }

    @Override
    protected void loadData() {
        // The data type must be set before the request so that this tab's status is used.
        taskListPresenter.setDataType(status);
        taskListPresenter.requestTaskList();

        // This spinner is closed in showTaskList on success, or in onError.
        LoadingProcessUtil.getInstance().showProcess(getActivity());
    }

    private void changeDialog(float sign, String no) {
        // The cost is formatted with StringUtil.getFormatPrice and shown in the confirm message.
        String msg = "是否确认兑换?\n将要扣除：" + StringUtil.getFormatPrice(sign) + "火宝";
        new ConfirmDialog(getActivity(), msg, new BaseDialog.Callback() {
            // Only the left button starts the exchange, passing the item's no to addTask; a
            // successful result comes back as type 102 in success.
            @Override
            public void btnLeft(Bundle bundle) {
                taskListPresenter.addTask(no);

                LoadingProcessUtil.getInstance().showProcess(getActivity(), "兑换中...");
            }

            @Override
            public void btnRight(Bundle bundle) {

            }
        }).show();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    /**
     * The data string is not used. Types 100 and 101 both redraw the list, 102 shows a toast and
     * requests the list again, and any other type is ignored.
     */
    @Override
    public void success(String data, int type) {
        switch (type) {
            case 100:
            case 101:
                showTaskList();
                break;
            case 102:
                ToastUtil.showToastShort("兑换成功!");
                taskListPresenter.requestTaskList();
                break;
        }
    }

    /**
     * Copies the presenter's items into a new list so the adapter never holds the presenter's list
     * itself. With zero items the empty view is shown, otherwise it is hidden. Views are
     * null-checked because unbind sets them to null and a callback may still arrive afterwards.
     */
    private void showTaskList() {
        ArrayList<CcBeanProduct> list = new ArrayList<>();
        list.addAll(taskListPresenter.getArrayList());
        taskListAdapter.setAppList(list);

        taskListAdapter.notifyDataSetChanged();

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

        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * Shows the message and stops both progress indicators, but leaves the current list and empty
     * view as they were.
     */
    @Override
    public void onError(String errMsg) {
        ToastUtil.showToastShort(errMsg);
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }

        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * 列表回调监听
     */
    private class TaskAdapterCallbackMonitor implements TaskListAdapter.Callback {
        @Override
        public void changeTree(float sign, String no) {
            // Example: a cost of 50 against a balance of 30 only shows the toast; a cost equal to
            // the balance passes and opens the dialog.
            if (sign > useAmount) {
                ToastUtil.showToastShort("火宝可用余额不足!");
                return;
            }

            changeDialog(sign, no);
        }

        @Override
        public void selectorItem(CcBeanProduct ccBeanProduct) {
            Bundle bundle = new Bundle();
            // The bean travels as a Serializable under "cz_detail_key", so TaskDetailActivity must
            // read that same key.
            bundle.putSerializable("cz_detail_key", ccBeanProduct);
            IntentUtil.gotoActivity(getActivity(), TaskDetailActivity.class, bundle);
        }
    }

}
