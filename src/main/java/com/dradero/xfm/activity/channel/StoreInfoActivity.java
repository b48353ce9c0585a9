/*
 * Shows one store's details in a header list above a collapsing app bar, with a tabbed pager below
 * it that holds one StoreInfoFragment per category of that store. The store id comes from the
 * launching intent, and initData asks StoreListPresenter for both the store info and its category
 * list. The presenter answers through success with state 102 for the store info and 101 for the
 * categories, or through onError. Pull-to-refresh runs initData again and works only while the app
 * bar is fully expanded. Taps in the header row reach StoreInfoCallback, which opens a map-app
 * chooser, the dialer, the store code screen or the payment screen.
 */
package com.dradero.xfm.activity.channel;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.adapter.StoreInfoAdapter;
import com.dradero.xfm.activity.channel.bean.StoreInfo;
import com.dradero.xfm.activity.channel.presenter.StoreListPresenter;
import com.dradero.xfm.activity.home.adapter.ViewPagerAdapter;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.offline.StoreCodeActivity;
import com.dradero.xfm.activity.offline.StorePayActivity;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.activity.offline.bean.StorePayBean;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.MapUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.MapDialog;
import com.dradero.xfm.view.CustomScrollViewPager;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StoreInfoActivity extends BaseV2Activity implements AllListView {

    /**
     * Extras key under which the caller passes the store id that initView reads.
     */
    public static final String CAR_STORE_KEY = "car_store_key";
    @BindView(R.id.activity_store_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.xfm_store_barlayout)
    protected AppBarLayout barLayout;
    @BindView(R.id.xfm_store_recycler)
    protected RecyclerView recycler;
    @BindView(R.id.activity_store_stl)
    protected SlidingTabLayout tabLayout;
    @BindView(R.id.bk_store_viewpager)
    protected CustomScrollViewPager vp;
    @BindView(R.id.store_info_back)
    protected ImageView img_back;

    /**
     * Backing list for the header adapter; after each state-102 answer it holds exactly one
     * StoreInfo.
     */
    private ArrayList<StoreInfo> infoList;
    private StoreInfoAdapter infoAdapter;
    private LinearLayoutManager linearLayoutManager;
    private StoreListPresenter storeListPresenter;

    /**
     * Parallel arrays filled from the category list: mTitles[i] is the tab label and mStatus[i] is
     * the category id handed to the i-th fragment. Both stay null until a non-empty category list
     * arrives.
     */
    private String[] mTitles, mStatus;
    private ArrayList<StoreInfoFragment> mArrFragments;
    /**
     * Null when the intent has no extras; it is passed to every presenter request and to every
     * fragment.
     */
    private String storeId;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_info;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance()
                .setStatusBarHeight(this, findViewById(R.id.store_info_bar));

        // infoList must exist before initEvent wraps it in the adapter.
        infoList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)storeId = bundle.getString(CAR_STORE_KEY);
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        // The activity is both the context and the AllListView, so the presenter's results come
        // back to success and onError here.
        storeListPresenter = new StoreListPresenter(this, this);
        recycler.setLayoutManager(linearLayoutManager);
        infoAdapter = new StoreInfoAdapter(this, infoList,
                new StoreInfoCallback());
        recycler.setAdapter(infoAdapter);

        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative offsets while
                // collapsing, so pulling down refreshes only from the top and otherwise expands
                // the bar.
                if (verticalOffset >= 0) {
                    ptrFrameLayout.setEnabled(true);
                } else {
                    ptrFrameLayout.setEnabled(false);
                }

                // The dimension is in pixels. If it resolves to 450, an offset of -449 keeps the
                // back image visible and -450 hides it.
                int temp = (int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_150);
                if(verticalOffset > -temp) {
                    img_back.setVisibility(View.VISIBLE);
                }else {
                    img_back.setVisibility(View.GONE);
                }
            }
        });


        // Refreshing reruns both requests; success or onError closes the refresh header again.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(recycler) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);

    }

    /**
     * Builds one fragment per category from the parallel arrays and binds the pager and tabs to
     * them. It runs after every category answer, so a refresh replaces the whole set of fragments.
     * It returns early while no category list has ever been non-empty, leaving the pager without
     * an adapter.
     */
    private void addFragments() {
        // no categories loaded yet
        if (mTitles == null) {
            return;
        }

        mArrFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mArrFragments
                    .add(StoreInfoFragment.newInstance(mStatus[i], storeId));
        }
        vp.setAdapter(new ViewPagerAdapter<>(getSupportFragmentManager(),
                mArrFragments, mTitles));
        tabLayout.setViewPager(vp);
        // Keeps the pager on the tab layout's current tab once the two are linked.
        vp.setCurrentItem(tabLayout.getCurrentTab());
    }

    @Override
    protected void initData() {
        // The two requests are answered separately through success, so the header and the tabs
        // fill in independently.
        storeListPresenter.requestStoreInfo(storeId);
        storeListPresenter.requestCategoryList(storeId);
    }

    @Override
    @OnClick(R.id.store_info_back)
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.store_info_back) {
            onBackPressed();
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
    public void success(String msg, int state) {
        // 101 carries the category list JSON and 102 the store info JSON; any other state is
        // ignored.
        switch (state) {
            case 101:
                CategoryListBack(msg);
                break;
            case 102:
                // The list is cleared rather than appended to, so repeated refreshes never stack
                // duplicate headers.
                if (infoList == null) {
                    infoList = new ArrayList<>();
                } else {
                    infoList.clear();
                }
                StoreInfo info = JsonUtil.parseJsonToBean(msg, StoreInfo.class);
                info.setItemViewType((byte) 17);
                infoList.add(info);
                if (infoAdapter != null) {
                    infoAdapter.setAppList(infoList);
                    infoAdapter.notifyDataSetChanged();
                }

                // Every answer path, including 101 and onError, closes both the loading overlay
                // and the refresh header, so the spinners stop whichever answer arrives.
                LoadingProcessUtil.getInstance().closeProcess();
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.closePtr();
                }
                break;
        }
    }

    /**
     * Shows the message and stops the spinners; the header and tabs already shown stay as they
     * were.
     */
    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type that erasure would lose, so
     * Gson builds JmbStoreCategory objects instead of maps. The caller handles a null result.
     */
    public ArrayList<JmbStoreCategory> dataConvert(String msg){
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<JmbStoreCategory>>() {}.getType();
        ArrayList<JmbStoreCategory> fromJson = gson.fromJson(msg, type);
        return fromJson;
    }

    /**
     * For example, [{id "7", name "Hot"}, {id "9", name "New"}] gives mStatus {"7","9"} and
     * mTitles {"Hot","New"}, so two tabs. A null or empty list leaves the arrays as they were, so
     * addFragments either rebuilds the previous tabs or returns.
     */
    private void CategoryListBack(String msg){
        ArrayList<JmbStoreCategory> categories = dataConvert(msg);
        if(categories != null && categories.size() > 0){
            mTitles = new String[categories.size()];
            mStatus = new String[categories.size()];
            for(int i= 0; i < categories.size(); i++){
                mStatus[i] = categories.get(i).getId();
                mTitles[i] = categories.get(i).getName();
            }
        }

        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        addFragments();
    }

    /**
     * Each option checks whether the matching map app's package is installed. If so, it launches
     * navigation to the coordinates with the location label; otherwise it shows a toast asking the
     * user to install that app. The parameters are final so the anonymous listener can use them.
     */
    private void showDialog(final double latitude, final double longitude, final String location) {

        MapDialog mapDialog = new MapDialog(this);
        mapDialog.setOnMapOptionListener(new MapDialog.OnMapOptionListener() {

            @Override
            public void gotoTencentMap() {
                if (MapUtil.isAvilible(StoreInfoActivity.this,
                        "com.tencent.map")) {
                    MapUtil.navigateTencet(StoreInfoActivity.this, latitude, longitude, location);
                } else {
                    ToastUtil.showToastShort("请下载腾讯地图");
                }
            }

            @Override
            public void gotoAMap() {
                if (MapUtil.isAvilible(StoreInfoActivity.this,
                        "com.autonavi.minimap")) {
                    MapUtil.navigateAMap(StoreInfoActivity.this, latitude, longitude, location);
                } else {
                    ToastUtil.showToastShort("请下载高德地图");
                }
            }

            @Override
            public void gotoBaiduMap() {
                if (MapUtil.isAvilible(StoreInfoActivity.this,
                        "com.baidu.BaiduMap")) {
                    MapUtil.navigateBaiduMap(StoreInfoActivity.this, latitude, longitude, location);
                } else {
                    ToastUtil.showToastShort("请下载百度地图");
                }
            }
        });
        mapDialog.show();
    }

    /**
     * Receives the actions of the header row from StoreInfoAdapter.
     */
    private class StoreInfoCallback implements StoreInfoAdapter.Callback {
        @Override
        public void showMap(double latitude, double longitude, String location) {
            showDialog(latitude, longitude, location);
        }

        @Override
        public void callPhone(String phone) {
            IntentUtil.call(StoreInfoActivity.this, phone);
        }

        @Override
        public void showStoreCode(String imgUrl, String name) {
            // The target activity reads these values back under the same bundle keys.
            Bundle bund = new Bundle();
            bund.putString("img_code_key", imgUrl);
            bund.putString("name_code_key", name);
            IntentUtil.gotoActivity(StoreInfoActivity.this, StoreCodeActivity.class, bund);
        }

        @Override
        public void payStoreOrder(String storeId, String storeName, String storeIcon) {
            StorePayBean storePayBean = new StorePayBean();
            storePayBean.setStoreIcon(storeIcon);
            storePayBean.setStoreId(storeId);
            storePayBean.setStoreName(storeName);
            Bundle bundle = new Bundle();
            bundle.putSerializable("store_info_key", storePayBean);
            IntentUtil.gotoActivity(StoreInfoActivity.this, StorePayActivity.class, bundle);
        }
    }
}
