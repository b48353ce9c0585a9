/*
 * Shows the search results for a word passed in the SEARCH_TITLE extra, in a two-column staggered
 * grid driven by a single HomeAdapter. The screen holds two presenters: historyPresenter fetches
 * the results and homePresenter fetches a fallback list. Both report back through success with a
 * flag, and each flag swaps its own list into the adapter. An empty result set triggers the
 * fallback request and shows the no-data label. The presenters are created in initEvent and used
 * in initData, so initEvent has to run before initData.
 */
package com.dradero.xfm.activity.history;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.presenter.GoodsListPresenter;
import com.dradero.xfm.activity.home.adapter.HomeAdapter;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.presenter.HomePresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.view.decoration.SpacesItemDecoration;

import java.util.ArrayList;

public class GoodsHistoryResultActivity extends BaseV2Activity implements AllView {

    /**
     * Bundle key for the search word. Callers put the word under this key, and initView reads it
     * back.
     */
    public static final String SEARCH_TITLE = "search_title";

    @BindView(R.id.xfm_goods_search_input)
    protected TextView input_tv;
    @BindView(R.id.xfm_goods_search_recycle)
    protected RecyclerView recycler;
    @BindView(R.id.xfm_goods_search_none)
    protected TextView txtNoData;

    private StaggeredGridLayoutManager gridLayoutManager;
    private GoodsListPresenter historyPresenter;
    private HomePresenter homePresenter;
    private HomeAdapter homeAdapter;

    /**
     * Stays null when the intent carries no extras, and is then passed on as null to
     * setSearchWord.
     */
    private String search_title;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_goods_list_result;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.xfm_goods_search_bar));
        ImmersionBars.getInstance().initTop(this, true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            search_title = extras.getString(SEARCH_TITLE);
            input_tv.setText(search_title);
        }
    }

    @Override
    protected void initEvent() {
        // Two columns stacked vertically; cards of different heights fill the columns unevenly.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        homePresenter = new HomePresenter(this, this);
        historyPresenter = new GoodsListPresenter(this, this);

        recycler.setLayoutManager(gridLayoutManager);
        // The adapter starts with whatever list the result presenter holds before any request; its
        // contents are replaced later in showGoodsList and showRecommendLsit.
        homeAdapter = new HomeAdapter(this, historyPresenter.getGoodsListBeans(), null);
        recycler.setAdapter(homeAdapter);
        // getDimension returns pixels as a float, and the cast truncates it, so 10.5 px becomes
        // 10. The same value is used for both spacing arguments.
        int space = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        SpacesItemDecoration spaceItemDecoration = new SpacesItemDecoration(space, space);
        recycler.addItemDecoration(spaceItemDecoration);
    }

    @Override
    protected void initData() {
        // Depends on historyPresenter having been created in initEvent; calling this earlier would
        // throw a NullPointerException.
        historyPresenter.setSearchWord(search_title);
        historyPresenter.requestFirstData();
    }

    /**
     * The back arrow and the search item both just close this screen.
     */
    @OnClick({R.id.xfm_goods_search_back, R.id.xfm_goods_search_item})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.xfm_goods_search_back:
            case R.id.xfm_goods_search_item:
                onBackPressed();
                break;
        }
    }

    @Override
    public void success(String msg, int flag) {
        // Any flag other than 100 or 101 is ignored.
        switch (flag) {
            case 100://搜索结果
                showGoodsList();
                break;
            case 101://推荐列表
                showRecommendLsit();
                break;
        }
    }

    private void showGoodsList() {
        // A fresh copy is handed over, so the adapter never receives the presenter's own list
        // object.
        ArrayList<GoodsListBean> goodsListBeans = new ArrayList<>();
        goodsListBeans.addAll(historyPresenter.getGoodsListBeans());
        homeAdapter.setAppList(goodsListBeans);
        homeAdapter.notifyDataSetChanged();
        // With zero results the loading indicator is left open, and the fallback request is
        // started. That request's success (flag 101) or onError closes the indicator. The no-data
        // label stays visible while the fallback items fill the grid.
        if (goodsListBeans.size() == 0) {
            homePresenter.requestFirstData();
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            LoadingProcessUtil.getInstance().closeProcess();
            txtNoData.setVisibility(View.GONE);
        }
    }

    private void showRecommendLsit() {
        ArrayList<GoodsListBean> goodsListBeans = new ArrayList<>();
        // Replaces the whole adapter list with the fallback items; nothing from the empty result
        // set is kept.
        goodsListBeans.addAll(homePresenter.getGoodsListBeans());
        homeAdapter.setAppList(goodsListBeans);
        homeAdapter.notifyDataSetChanged();
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onError(String code) {
        LoadingProcessUtil.getInstance().closeProcess();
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
}
