/*
 * Shows goods in a two-column staggered grid, loads further pages as the user scrolls to the
 * bottom, and opens GoodsDetailActivity for a tapped item. init creates the HomePresenter and the
 * adapter, initEvent attaches the scroll listener, and loadData requests the first page. The
 * scroll listener and loadData both use homePresenter, so init has to run before them. The
 * presenter reports back through success or onError, which refresh the list or the empty-state
 * view and close the loading dialog.
 */
package com.dradero.xfm.activity.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.adapter.HomeAdapter;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.presenter.HomePresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.view.decoration.SpacesItemDecoration;

import java.util.ArrayList;

/**
 * Implements AllView so that HomePresenter can report results through success and onError.
 */
public class GoodsListFragment extends BaseFragment implements AllView {
    @BindView(R.id.goods_list_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.goods_list_nodata)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    private HomePresenter homePresenter;
    private StaggeredGridLayoutManager gridLayoutManager;
    private HomeAdapter homeAdapter;
    /**
     * page starts at 1 and goes up by one before each request for more data; onError moves it back
     * down. size is the page length sent with each request.
     */
    private int page = 1, size = 10;
    /**
     * Blocks overlapping requests for more data; success and onError both clear it.
     */
    private boolean loadingMore = false;
    private SpacesItemDecoration itemDecoration;

    public static GoodsListFragment newInstance(){
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void findViews(View view) {
        // The empty-state view stays hidden until a result or an error comes in.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.no_data_icon);
        txtNoData.setText("空空如也~");
    }

    @Override
    protected void init() {
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        homePresenter = new HomePresenter(getActivity(), this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with the presenter's list; showGoodsList later gives it a fresh copy.
        homeAdapter = new HomeAdapter(getContext(), homePresenter.getGoodsListBeans(), new HomeGoodsCallback());
        mRecyclerView.setAdapter(homeAdapter);
        // The dimension is cut down to whole pixels, and the same value is passed for both spacing
        // arguments.
        int dimen = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        itemDecoration = new SpacesItemDecoration(dimen, dimen);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initEvent() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled from the direction of the latest movement and read when scrolling
            // stops.
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The cast holds because init set a StaggeredGridLayoutManager on this
                // RecyclerView.
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 通过LayoutManager找到当前显示的最后的item的position
                    // 因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
                    // 得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
                    int[] lastPositions = new int[manager.getSpanCount()];
                    manager.findLastVisibleItemPositions(lastPositions);
                    int lastPos = getMaxElem(lastPositions);
                    // 获取数据集中的总数
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部并且是向下滚动
                    if (lastPos == (totalItemCount - 1) && isSlidingToLast && !loadingMore) {
                        //加载更多
                        loadingMore = true;
                        // page is increased before the request so the presenter gets the next page
                        // number.
                        page ++;
                        homePresenter.requestMoreData(page, size);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    /**
     * Returns the largest value, for example 9 for [7, 9]; an empty array would give
     * Integer.MIN_VALUE, which cannot happen here because the span count is 2.
     */
    private int getMaxElem(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal) {
                maxVal = arr[i];
            }
        }
        return maxVal;
    }

    @Override
    protected void loadData() {
        // The loading dialog stays open until showGoodsList or onError closes it.
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        homePresenter.requestFirstData();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void success(String data, int flag) {
        // Any success ends the current load-more cycle, but only flag 101 refreshes the list.
        loadingMore = false;
        if(flag == 101){
            showGoodsList();
        }
    }

    private void showGoodsList(){
        // Copies the presenter's list into a new ArrayList and redraws all items, not just the new
        // page.
        ArrayList<GoodsListBean> list = new ArrayList<>();
        list.addAll(homePresenter.getGoodsListBeans());
        homeAdapter.setAppList(list);
        homeAdapter.notifyDataSetChanged();
        // An empty result shows the empty-state view in place of the grid.
        if(list.size() == 0){
            viewNoData.setVisibility(View.VISIBLE);
        }else{
            viewNoData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onError(String msg) {
        // Rolls back a failed page request so the next scroll to the bottom asks for the same page
        // again; for example, a failed page 3 sets page back to 2, and the retry asks for 3.
        if (loadingMore) {
            page --;
            loadingMore = false;
        }
        // The empty-state view is shown for failures on both the first page and later pages.
        viewNoData.setVisibility(View.VISIBLE);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * Only gotoGoodsDetail acts; the other three callbacks do nothing.
     */
    private class HomeGoodsCallback implements HomeAdapter.HomeCallBack {
        @Override
        public void scan() {

        }

        @Override
        public void lookCapital(int mount) {

        }

        @Override
        public void checkItem(String pageNum) {

        }

        @Override
        public void gotoGoodsDetail(String id) {
            Bundle bundle = new Bundle();
            // The detail activity receives the item id under the key "goodsId".
            bundle.putString("goodsId", id);
            IntentUtil.gotoActivity(getActivity(), GoodsDetailActivity.class, bundle);
        }
    }
}
