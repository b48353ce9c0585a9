/*
 * Shows one goods category as a two-column staggered grid with pull-to-refresh and paging.
 * newInstance stores the category id in the arguments and findViews reads it back. init builds the
 * presenter, adapter and grid, and loadData gives the id to the presenter and fetches the first
 * page. Reaching the last item while scrolling down asks for the next page, and results come back
 * through success, where showGoodsList redraws or appends. The page counter and the loadingMore
 * flag are shared by the scroll listener, the refresh handler and the result callbacks.
 */
package com.dradero.xfm.activity.channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.presenter.GoodsListPresenter;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.home.adapter.HomeAdapter;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.view.decoration.SpacesItemDecoration;

import java.util.ArrayList;

public class MallChannelFragment extends BaseFragment implements AllView {

    /**
     * Current page, starting at 1. It goes up before a load-more request, is reset to 1 on
     * refresh, and goes back down if a load-more fails.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Set while a load-more request is pending so further scrolls to the bottom send no second
     * request; success and onError clear it.
     */
    private boolean loadingMore = false;

    @BindView(R.id.item_mall_fresh)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.item_mall_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.item_mall_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private SpacesItemDecoration itemDecoration;
    private StaggeredGridLayoutManager gridLayoutManager;
    private HomeAdapter homeAdapter;
    private String cateId;
    private GoodsListPresenter goodsListPresenter;

    /**
     * Message 101 is posted 3 seconds after a swipe. It resets paging, reloads the first page and
     * hides the refresh spinner, and does nothing if refreshLayout is null by then.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    if (refreshLayout != null) {
                        page = 1;
                        goodsListPresenter.requestFirstData();
                        refreshLayout.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    /**
     * The category id travels in the arguments so the fragment can be recreated with it.
     */
    public static MallChannelFragment newInstance(String cate) {
        MallChannelFragment fragment = new MallChannelFragment();
        Bundle b = new Bundle();
        b.putString("cateId", cate);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_mall_channel;
    }

    @Override
    protected void findViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cateId = bundle.getString("cateId");
        }
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void init() {
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goodsListPresenter = new GoodsListPresenter(getActivity(), this);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        homeAdapter = new HomeAdapter(getContext(), goodsListPresenter.getGoodsListBeans(),
                new HomeGoodsCallback());
        mRecyclerView.setAdapter(homeAdapter);

        // The same space_size_10 value is used for both spacing arguments of the decoration.
        int mSpaceSize = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        itemDecoration = new SpacesItemDecoration(mSpaceSize, mSpaceSize);
        mRecyclerView.addItemDecoration(itemDecoration);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark,
                R.color.red, R.color.green);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe starts no request at once; the reload runs in the handler 3000 ms later.
                handler.sendEmptyMessageDelayed(101, 3 * 1000);
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // One slot per column. The largest last-visible position marks the grid's
                    // bottom: in a 10-item grid, columns ending at 8 and 9 give 9, which equals
                    // itemCount - 1 and triggers the next page.
                    int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);

                    int lastVisibleItemPosition = getMaxElem(into);

                    int itemCount = layoutManager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition == (itemCount - 1) && isSlidingToLast && !loadingMore) {
                        //加载更多
                        loadingMore = true;
                        page++;
                        goodsListPresenter.requestMoreData(page, size);
                    }
                }

            }

            // Records the direction of the last scroll, so the next page loads only after a
            // downward scroll and not whenever the list comes to rest at the bottom.
            boolean isSlidingToLast = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy>0 表示向下滑动,dy<0，表示向上滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    /**
     * 取各列最后可见item位置中的最大值
     */
    private int getMaxElem(int[] datas) {
        // An empty array gives Integer.MIN_VALUE, which never equals itemCount - 1.
        int size = datas.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (datas[i] > maxVal) {
                maxVal = datas[i];
            }
        }
        return maxVal;
    }

    @Override
    protected void loadData() {
        // This spinner is closed by showGoodsList or onError.
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        // The presenter must have the category id before the first request.
        goodsListPresenter.setTypeId(cateId);
        goodsListPresenter.requestFirstData();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void success(String message, int itemType) {
        // Any reply clears loadingMore so paging can go on; only type 100 redraws the list.
        loadingMore = false;
        switch (itemType) {
            case 100:
                showGoodsList();
                break;
        }
    }

    /**
     * rangeStart is the item count before the new data. There is a full redraw when the list is
     * empty, shrank, or page is 1. Otherwise the new items are reported as inserted from rangeStart; e.g.
     * 10 shown and 20 now gives an insert at 10.
     */
    private void showGoodsList() {
        // The adapter gets a new list on each call, filled from the presenter's current items.
        ArrayList<GoodsListBean> listBeans = new ArrayList<>();
        int rangeStart = gridLayoutManager.getItemCount();
        listBeans.addAll(goodsListPresenter.getGoodsListBeans());
        homeAdapter.setAppList(listBeans);
        if (listBeans.size() == 0 || rangeStart > listBeans.size() || page == 1) {
            homeAdapter.notifyDataSetChanged();
        } else {
            // Reports only the items this page actually added.
            homeAdapter.notifyItemRangeInserted(rangeStart, listBeans.size() - rangeStart);
        }
        if (listBeans.size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onError(String messageFailed) {
        // A failed load-more undoes its page increment so the same page is requested next time.
        // Any error shows the empty view, even when items are already listed.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
        viewNoData.setVisibility(View.VISIBLE);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * Only a goods tap leads anywhere; the other callbacks do nothing.
     */
    private class HomeGoodsCallback implements HomeAdapter.HomeCallBack {

        @Override
        public void scan() {

        }

        @Override
        public void checkItem(String id) {

        }

        @Override
        public void gotoGoodsDetail(String goodsId) {
            // Passes the goods id and this tab's category id to the detail screen.
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goodsId);
            bundle.putString("goodsType", cateId);
            IntentUtil.gotoActivity(getActivity(), GoodsDetailActivity.class, bundle);
        }

        @Override
        public void lookCapital(int lookWay) {

        }
    }

}
