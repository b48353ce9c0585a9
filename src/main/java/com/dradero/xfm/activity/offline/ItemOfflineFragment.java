/*
 * Shows one page of the store list for a single category. newInstance packs the parent id, child
 * id and keyword into the arguments, and init reads them back into fields. initEvent builds a
 * StoreListPresenter, an adapter over the presenter's list and the pull-to-refresh handler, so it
 * must run before loadData, which hands the ids to that presenter and starts the request. The
 * presenter answers through success with flag 101, which copies its list into the adapter, or
 * through onError; both paths close the loading dialog and the refresh header. Tapping a store
 * opens StoreInfoActivity.
 */
package com.dradero.xfm.activity.offline;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.StoreInfoActivity;
import com.dradero.xfm.activity.channel.bean.StoreChannelBean;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.offline.adapter.XfmOfflineAdapter;
import com.dradero.xfm.activity.offline.presenter.StoreListPresenter;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class ItemOfflineFragment extends BaseFragment implements AllListView {
    @BindView(R.id.item_offline_ptr)
    protected PtrFrameALayout ptrFrameLayout;//下拉刷新
    @BindView(R.id.item_offline_recycler)
    protected RecyclerView mRecyclerView;//列表
    @BindView(R.id.item_offline_no_data)
    protected View viewNoData;//无数据显示
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    private StoreListPresenter listPresenter;
    private XfmOfflineAdapter offlineAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String childId;//子ID
    private String parentId;//父ID
    private String keyWords;//关键词
    /**获取传递的参数*/
    public static ItemOfflineFragment newInstance(String id,String child_id,String key) {
        ItemOfflineFragment fragment = new ItemOfflineFragment();
        Bundle b = new Bundle();
        // The keys written here must match the ones init reads. The first parameter id is stored
        // as parentId and the second as childId, so callers must not swap them.
        b.putString("childId",child_id);
        b.putString("parentId",id);
        b.putString("keyWords",key);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_item_offline;
    }

    @Override
    protected void findViews(View view) {

    }

    /**数据初始化*/
    @Override
    protected void init() {
        // Without arguments all three fields stay null and are passed to the presenter as null in
        // loadData.
        Bundle bundle=getArguments();
        if(bundle!=null){
            childId =bundle.getString("childId");
            parentId =bundle.getString("parentId");
            keyWords =bundle.getString("keyWords");
        }

        ptrFrameLayout.setBackground(null);
        // The no-data view starts hidden. offlineList shows it only after a result comes back
        // empty.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    /**回调*/
    @Override
    protected void initEvent() {
        // 使用线性布局管理器
        linearLayoutManager=new LinearLayoutManager(getActivity());
        // The presenter keeps this fragment as its AllListView, so success, onError and
        // getLinearLayoutManager are called back on it.
        listPresenter=new StoreListPresenter(getContext(), this);
        // The adapter starts on the presenter's own list. Each later result replaces it with a
        // copy made in offlineList.
        offlineAdapter=new XfmOfflineAdapter(getContext(), listPresenter.getArrayList(),new OfflineAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener comes from the presenter, so scroll handling stays with the
        // presenter and not with this fragment.
        mRecyclerView.addOnScrollListener(listPresenter.getScrollListenerMonitor());

        if (offlineAdapter!=null){
            mRecyclerView.setAdapter(offlineAdapter);
        }

        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reuses the ids that loadData already set on the presenter. It shows no
                // loading dialog because the refresh header is the indicator, and offlineList or
                // onError closes it.
                listPresenter.requestStoreList();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    /**刷新数据*/
    @Override
    protected void loadData() {
        /*等待*/
        LoadingProcessUtil.getInstance().showProcess(getContext());
        // The ids must be set before requestStoreList, or the request goes out with whatever the
        // presenter held before.
        listPresenter.setChildId(childId);
        listPresenter.setParentId(parentId);
        listPresenter.setKeyWords(keyWords);
        listPresenter.requestStoreList();
    }

    /**刷新门店列表*/
    private void offlineList(){
        // The adapter gets a new ArrayList holding the same elements, not the presenter's list
        // instance.
        ArrayList<StoreChannelBean> list=new ArrayList<>();
        list.addAll(listPresenter.getArrayList());
        offlineAdapter.setAppList(list);
        offlineAdapter.notifyDataSetChanged();

        // An empty result shows the no-data view. Any other result hides it, so a later non-empty
        // refresh clears an earlier empty state.
        if(list.size()==0){
            if (viewNoData!=null) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        }else{
            if (viewNoData!=null) {
                viewNoData.setVisibility(View.GONE);
            }
        }

        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout!=null) {
            ptrFrameLayout.closePtr();
        }
    }

    /*******************************************************************************************************************************************
     ***********************************************************  内部实现
     ******************************************************************************************************************************************/
    private class OfflineAdapterCallbackMonitor implements XfmOfflineAdapter.Callback {
        @Override
        public void selectorItemOrder(String value) {
            Bundle bundle = new Bundle();
            bundle.putString("car_store_key",value);
            IntentUtil.gotoActivity(getContext(), StoreInfoActivity.class,bundle);
        }
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // This stays null until initEvent has assigned it.
        return linearLayoutManager;
    }

    @Override
    public void success(String data, int flag) {
        // Only flag 101 is handled, and any other flag is ignored. For example, success("...",
        // 101) refreshes the list, while flag 100 does nothing here.
        switch (flag){
            case 101:/*列表*/
                offlineList();
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // The refresh header and loading dialog are closed here too, so a failed pull does not
        // leave the spinner showing. The presenter's list and the adapter stay unchanged.
        if(ptrFrameLayout!=null){
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(msg);
    }
    /*******************************************************************************************************************************************
     ***********************************************************  内部实现 end
     ******************************************************************************************************************************************/
}
