/*
 * Lists the goods of one category of one store inside a tab of StoreInfoActivity. newInstance
 * stores the category id and store id as fragment arguments, and findViews reads them back and
 * prepares the empty-state view. init wires the presenter's own list and scroll listener into the
 * RecyclerView. loadData hands the ids to the presenter, asks for the first page and shows the
 * loading overlay. The presenter answers with state 100, and the fragment then copies its list
 * into the adapter and toggles the empty view.
 */
package com.dradero.xfm.activity.channel;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.adapter.StoreListAdapter;
import com.dradero.xfm.activity.channel.bean.StoreListBean;
import com.dradero.xfm.activity.channel.presenter.StoreListPresenter;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.util.ArrayList;

public class StoreInfoFragment extends BaseFragment implements AllListView {

    @BindView(R.id.store_info_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.store_info_nodata)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private StoreListPresenter storeListPresenter;
    private StoreListAdapter storeListAdapter;

    private String childId, storeId, parentId;

    /**
     * Arguments are used instead of constructor fields because the framework restores them when it
     * recreates the fragment.
     */
    public static StoreInfoFragment newInstance(String childId, String storeId) {
        Bundle b = new Bundle();
        b.putString("childId", childId);
        b.putString("storeId", storeId);
        StoreInfoFragment fragment = new StoreInfoFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_store_info;
    }

    @Override
    protected void findViews(View contentView) {
        Bundle bundle = getArguments();
        if(bundle != null){
            childId = bundle.getString("childId");
            storeId = bundle.getString("storeId");
            parentId = bundle.getString("parentId");
        }

        // The empty view stays hidden until an answer arrives; its icon and text are set once
        // here.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void init() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        storeListPresenter = new StoreListPresenter(getActivity(), this);
        // The adapter starts on the presenter's list; getLinearLayoutManager exposes this same
        // manager to the presenter through AllListView.
        storeListAdapter = new StoreListAdapter(getContext(),
                storeListPresenter.getStoreListBeans(), null);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(storeListPresenter
                .getScrollListenerMonitor());
        mRecyclerView.setAdapter(storeListAdapter);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {
        // The ids are set before the request so that it targets this fragment's category and
        // store.
        storeListPresenter.setChildId(childId);
        storeListPresenter.setStoreId(storeId);
        storeListPresenter.requestFirstData();
        LoadingProcessUtil.getInstance().showProcess(getActivity());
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
    public void success(String msg, int state) {
        switch (state) {
            case 100:
                storeGoodsList();
                break;
        }
    }
    /**
     * Copies the presenter's list into a new list so the adapter does not share it. An empty
     * result shows the no-data view, and the null checks cover views that are already unbound.
     */
    private void storeGoodsList() {
        ArrayList<StoreListBean> tempList = new ArrayList<>();
        tempList.addAll(storeListPresenter.getStoreListBeans());
        storeListAdapter.setAppList(tempList);
        storeListAdapter.notifyDataSetChanged();
        if(tempList.size() == 0){
            if(viewNoData != null)viewNoData.setVisibility(View.VISIBLE);
        }else {
            if(viewNoData != null)viewNoData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * The no-data view is shown even if items from an earlier load are still listed.
     */
    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
        if(viewNoData != null)viewNoData.setVisibility(View.VISIBLE);
    }

}
