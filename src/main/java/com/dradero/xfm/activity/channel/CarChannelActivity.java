/*
 * Shows one store channel as a list whose top rows are a category menu and a title row, followed
 * by the entries CarChannelPresenter loads. The channel id comes from the launching intent and
 * picks the header title. Loading happens in two steps. initData asks StoreListPresenter for
 * categories, and only when those arrive through success as type 100 is the channel list
 * requested; its completion as type 101 rebuilds the adapter list. Pull-to-refresh repeats only
 * the second step, and taps on rows, menu entries or search open other screens carrying the
 * channel id.
 */
package com.dradero.xfm.activity.channel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.adapter.XfmChannelAdapter;
import com.dradero.xfm.activity.channel.bean.StoreChannelBean;
import com.dradero.xfm.activity.channel.presenter.CarChannelPresenter;
import com.dradero.xfm.activity.history.StoreSearchActivity;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.activity.offline.presenter.StoreListPresenter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Serves as the AllListView for both presenters, so every result and failure from either one comes
 * back through success and onError, told apart by item type.
 */
public class CarChannelActivity extends BaseV2Activity implements AllListView {

    /**
     * Intent extra key under which callers pass the channel id that initView reads.
     */
    public static final String XFM_CHANNEL_KEY = "xfm_channel_key";

    @BindView(R.id.xfm_channel_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.xfm_channel_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    @BindView(R.id.xfm_channel_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.xfm_title_show)
    protected TextView tv_title;
    @BindView(R.id.xfm_car_title_bg)
    protected ImageView title_img;

    /**
     * Created in initEvent and exposed to the presenters through getLinearLayoutManager, which
     * returns null before initEvent has run.
     */
    private LinearLayoutManager linearLayoutManager;
    private StoreListPresenter listPresenter;
    private CarChannelPresenter carChannelPresenter;

    private XfmChannelAdapter channelAdapter;

    /**
     * Channel id from the intent, or null when the intent had no extras. It drives the title, both
     * requests and every outgoing navigation bundle.
     */
    private String parentId;
    /**
     * Parsed in the category step and attached to the menu row on every rebuild in showCarList, so
     * refreshes keep the categories from the first load.
     */
    private ArrayList<JmbStoreCategory> categories;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_car_channel;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.car_bar_h));
        // The header background is as tall as the action bar plus space_size_50 in pixels,
        // truncated to int. For example, 168 px plus 150.0 px gives 318 px.
        ViewGroup.LayoutParams layoutParams = title_img.getLayoutParams();
        layoutParams.height = ImmersionBars.getInstance().getActionBarHeight(this) + (int) getResources().getDimension(R.dimen.space_size_50);
        title_img.setLayoutParams(layoutParams);

        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.no_data_icon);
        txtNoData.setText("空空如也~");
        // The id must be read before the title line below, because getTitleShow depends on it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parentId = bundle.getString(XFM_CHANNEL_KEY);
        }
        tv_title.setText(getTitleShow());
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(CarChannelActivity.this);
        listPresenter = new StoreListPresenter(CarChannelActivity.this, this);
        carChannelPresenter = new CarChannelPresenter(CarChannelActivity.this, this);
        // The adapter starts on the presenter's own list. showCarList later replaces it with a new
        // list that has the two header rows in front.
        channelAdapter = new XfmChannelAdapter(CarChannelActivity.this, carChannelPresenter.getArrayList(),
                new ChannelAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Scroll events on the list go to a listener the presenter supplies.
        mRecyclerView.addOnScrollListener(carChannelPresenter.getScrollListenerMonitor());
        mRecyclerView.setAdapter(channelAdapter);
        // A refresh reloads only the channel list; the category request is not repeated.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                carChannelPresenter.requestCarList();
            }
        });

    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(CarChannelActivity.this, false);
        // First loading step: the category request for this channel with the fixed second argument
        // "2". The reply arrives in success as type 100.
        listPresenter.storeCategoryList(parentId, "2");
        // This spinner is closed by CategoryListBack, showCarList or onError.
        LoadingProcessUtil.getInstance().showProcess(CarChannelActivity.this);
    }

    @OnClick({R.id.xfm_title_back})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.xfm_title_back:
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
    public void success(String message, int itemType) {
        // Type 100 is the category reply and 101 means the channel list is ready; any other type
        // is ignored.
        switch (itemType) {
            case 100:
                CategoryListBack(message);
                break;

            case 101:
                showCarList();
                break;
        }
    }

    /**
     * Closes the spinner, parses the category JSON, then starts the second request. The presenter
     * needs parentId set before requestCarList is called.
     */
    private void CategoryListBack(String jData) {
        LoadingProcessUtil.getInstance().closeProcess();

        categories = dataConvert(jData);

        carChannelPresenter.setParentId(parentId);
        carChannelPresenter.requestCarList();
    }

    private void showCarList() {
        // A new list is built on every call: menu row, title row, then the presenter's current
        // items. So 3 store items give the adapter 5 rows.
        ArrayList<StoreChannelBean> list = new ArrayList<>();
        StoreChannelBean menu = new StoreChannelBean((byte) 18);
        menu.setCategoryList(categories);
        list.add(menu);
        StoreChannelBean title = new StoreChannelBean((byte) 22);
        list.add(title);
        list.addAll(carChannelPresenter.getArrayList());
        channelAdapter.setAppList(list);
        channelAdapter.notifyDataSetChanged();
        // the first two entries are the menu and the title row
        if (list.size() <= 2) {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.GONE);
            }
        }
        // Ends both the first-load spinner and any pull-to-refresh still in progress.
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void onError(String messageFailed) {
        // A failure of either request ends the spinner and the refresh, and leaves the list and
        // the empty view as they were.
        ToastUtil.showToastShort(messageFailed);
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    public ArrayList<JmbStoreCategory> dataConvert(String jData) {
        // The TypeToken is needed so Gson keeps the element type of the generic list. Gson returns
        // null for null or empty JSON input.
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<JmbStoreCategory>>() {
        }.getType();
        ArrayList<JmbStoreCategory> categories = gson.fromJson(jData, listType);
        return categories;
    }

    private String getTitleShow() {

        // Maps channel ids "2" through "10" to a fixed header label; for example, "5" gives 酒店住宿.
        // Any other id leaves the title empty.
        String text = "";

        if (parentId.equals("2")) {
            text = "汽车服务";

        } else if (parentId.equals("3")) {
            text = "餐饮美食";

        } else if (parentId.equals("4")) {
            text = "休闲娱乐";

        } else if (parentId.equals("5")) {
            text = "酒店住宿";

        } else if (parentId.equals("6")) {
            text = "教育培训";

        } else if (parentId.equals("7")) {
            text = "家居建材";

        } else if (parentId.equals("8")) {
            text = "商超购物";

        } else if (parentId.equals("9")) {
            text = "医院健康";

        } else if (parentId.equals("10")) {
            text = "生活服务";
        }

        return text;
    }

    /**
     * Adapter callbacks, each opening a screen with a bundle. A store tap passes the store id to
     * the detail screen, a menu tap passes the channel id and the tapped category to the list
     * screen, and search passes the channel id.
     */
    private class ChannelAdapterCallbackMonitor implements XfmChannelAdapter.Callback {

        @Override
        public void selectorItemStore(String storeId) {
            Bundle bundle = new Bundle();
            bundle.putString("car_store_key", storeId);
            IntentUtil.gotoActivity(CarChannelActivity.this, StoreInfoActivity.class, bundle);
        }

        @Override
        public void checkItemMenu(JmbStoreCategory category) {
            Bundle bundle = new Bundle();
            bundle.putString("xfm_store_type", parentId);
            bundle.putSerializable("xfm_store_bean", category);
            IntentUtil.gotoActivity(CarChannelActivity.this, StoreListActivity.class, bundle);
        }

        @Override
        public void searchStore() {
            Bundle bundle = new Bundle();
            bundle.putString("store_search_key", parentId);
            IntentUtil.gotoActivity(CarChannelActivity.this, StoreSearchActivity.class, bundle);
        }

    }

}
