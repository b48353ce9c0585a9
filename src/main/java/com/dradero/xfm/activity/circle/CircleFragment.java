/*
 * Shows a pull-to-refresh list of circle posts and a button that opens the publish page, or the
 * login flow when no user is signed in. CirclePresenter holds the loaded posts and makes the
 * requests. This fragment is its AllListView, so results come back through success and onError. A
 * request starts from loadData with a loading dialog, from a pull without one, or from every
 * resume after the first. A success with flag 101 copies the presenter's posts into the adapter
 * and toggles the empty view, and both callbacks close the pull header and the dialog.
 */
package com.dradero.xfm.activity.circle;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.circle.adapter.XfmCircleAdapter;
import com.dradero.xfm.activity.circle.bean.CircleBean;
import com.dradero.xfm.activity.circle.presenter.CirclePresenter;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.LoginIntentFactory;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class CircleFragment extends BaseFragment implements AllListView {

    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.item_circle_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.item_circle_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.item_circle_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private XfmCircleAdapter circleAdapter;
    private CirclePresenter listPresenter;
    /**
     * Stays false until the first onResume has run.
     */
    private boolean resumedOnce;

    public CircleFragment() {
    }

    /**
     * The arguments are an empty Bundle; nothing is read back from them.
     */
    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void findViews(View view) {
        // Gives ImmersionBars the activity and the circle_bar_h view from the inflated layout.
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(), view.findViewById(R.id.circle_bar_h));
    }

    /**
     * The list is requested on every later resume, so returning from the publish page refreshes
     * it. The first resume follows onCreateView, which has just requested it; a second request
     * then would add every post twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce) {
            loadData();
        }
        resumedOnce = true;
    }

    @Override
    protected void init() {
        ptrFrameLayout.setBackground(null);
        // The empty-state view starts hidden and is shown only after a success returns no posts.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The presenter has to exist before the adapter, because the adapter starts out on the
        // presenter's own list and the recycler takes its scroll listener from the presenter.
        listPresenter = new CirclePresenter(getContext(), this);
        circleAdapter = new XfmCircleAdapter(getContext(), listPresenter.getArrayList(), null);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(listPresenter.getScrollListenerMonitor());
        if (circleAdapter != null)
            mRecyclerView.setAdapter(circleAdapter);

        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads through the same request as loadData but without the loading
                // dialog; success or onError closes the header.
                listPresenter.requestCircleList();
            }
        });
    }

    @Override
    protected void loadData() {
        LoadingProcessUtil.getInstance().showProcess(getContext());
        listPresenter.requestCircleList();
    }

    @OnClick({R.id.activity_circle_right})
    protected void onClickEvent(View v) {
        // Without a login the user goes to the phone-setup screen instead of the publish page.
        // Coming back from either screen resumes this fragment and reloads the list.
        if (v.getId() == R.id.activity_circle_right) {
            // 跳转发布圈子页面
            if (!BApplication.getInstance().isLogin()) {
                LoginIntentFactory.getInstance().gotoSetPhoneActivity(getActivity(), (byte) 4);
            } else {
                IntentUtil.gotoActivity(getActivity(), PublishCricleActivity.class);
            }
        }

    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Null until initEvent has run.
        return linearLayoutManager;
    }

    @Override
    public void success(String data, int flag) {
        // Only flag 101 refreshes the list; any other flag is ignored here.
        if (flag == 101) {
            circleList();
        }
    }

    private void circleList() {
        // The adapter gets a new list holding the presenter's current posts, not the presenter's
        // list itself. With 3 posts the copy has 3 items and the empty view is hidden; with 0 it
        // is shown.
        ArrayList<CircleBean> list = new ArrayList<>();
        list.addAll(listPresenter.getArrayList());
        circleAdapter.setAppList(list);
        circleAdapter.notifyDataSetChanged();
        int size = list.size();
        if (size == 0) {
            // The null checks cover callbacks that arrive after unbind has cleared the bound
            // views.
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

    @Override
    public void onError(String msg) {
        // Closes the header and the dialog just as a success does, so neither stays open after a
        // failed request.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
