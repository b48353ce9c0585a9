/*
 * Drives a store's product list and related lookups for an AllListView through StoreInfoModel.
 * requestFirstData resets page and list, requestMoreData sends the current page with storeId and
 * childId, and replies tagged 100 are parsed into storeListBeans. A ScrollListenerMonitor raises
 * page and requests the next page as the user scrolls. Category, store info and product detail
 * replies go straight to the view.
 */
package com.dradero.xfm.activity.channel.presenter;

import android.content.Context;

import com.dradero.xfm.activity.channel.bean.StoreListBean;
import com.dradero.xfm.activity.channel.model.StoreInfoModel;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.bean.LocationBean;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListPresenter implements BasePresenter<AllListView> {
    private Context context;
    private StoreInfoModel infoModel;
    private AllListView infoView;
    /**
     * Shared by requestFirstData, the scroll callback and the reply handler, which clears the list
     * when a page-1 reply arrives.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Stays null until requestFirstData runs; the reply handler appends to it.
     */
    private ArrayList<StoreListBean> storeListBeans;

    /**
     * Sent with every product-list page, so set these before requestFirstData.
     */
    private String storeId;
    private String childId;
    private ScrollListenerMonitor scrollListenerMonitor;

    public StoreListPresenter(Context context, AllListView infoView) {
        this.context = context;
        this.infoView = infoView;
        infoModel = new StoreInfoModel(context, new StoreInfoModelCallbackMonitor());
        // The view must already supply its LinearLayoutManager here.
        scrollListenerMonitor = new ScrollListenerMonitor(infoView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestFirstData() {
        // The same list object is kept across refreshes, so a held reference stays valid.
        if (storeListBeans == null) {
            storeListBeans = new ArrayList<>();
        } else {
            storeListBeans.clear();
        }
        page = 1;
        requestMoreData();
    }

    /**
     * Reads page at call time, so it sends whatever page the last reset or scroll left.
     */
    public void requestMoreData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + size);
        params.put("id", childId);
        params.put("storeId", storeId);
        infoModel.requestGoodsList(params);
    }

    /**
     * Uses its own storeId argument, not the field used for product pages.
     */
    public void requestCategoryList(String storeId) {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        infoModel.requestCategoryList(params);
    }

    public void requestStoreInfo(String storeId) {
        // Current coordinates come from the application instance.
        LocationBean locationBean = BApplication.getInstance().getLocationBean();
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("latitude", "" + locationBean.getLatitude());
        params.put("longitude", "" + locationBean.getLongitude());
        infoModel.requestStoreInfo(params);
    }

    public void requestProductDetail(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        infoModel.requestProductDetail(params);
    }


    public ArrayList<StoreListBean> getStoreListBeans() {
        return storeListBeans;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }




    /************************************************************/
    /************************* View *****************************/
    /************************************************************/
    @Override
    public void onAttachView(AllListView view) {
        this.infoView = view;
    }

    @Override
    public void onDetachView() {
        infoView = null;
    }

    @Override
    public boolean isViewAttached() {
        return infoView != null;
    }

    /************************************************************/
    /************************* Data *****************************/
    /************************************************************/
    public ArrayList<StoreListBean> dataConvert(String string) {
        // This local list shadows the field, so parsing builds a fresh list every time.
        ArrayList<StoreListBean> storeListBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        StoreListBean storeListBean = JsonUtil.parseJsonToBean(jsonArray.optString(i), StoreListBean.class);
                        // Every parsed row gets view type 17; a missing or empty "list" yields no
                        // rows.
                        storeListBean.setItemViewType((byte) 17);
                        storeListBeans.add(storeListBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storeListBeans;
    }

    private class StoreInfoModelCallbackMonitor implements StoreInfoModel.Callback {
        @Override
        public void onSuccess(String data, int flag) {
            switch (flag) {
                case 100:// 商品列表
                    // Clearing again when a page-1 reply arrives drops rows left from any earlier
                    // reply, so page 1 never appears twice.
                    if (page == 1) {
                        if (storeListBeans != null) {
                            storeListBeans.clear();
                        }
                    }
                    ArrayList<StoreListBean> infos = dataConvert(data);
                    // Later pages are appended after the rows already held.
                    storeListBeans.addAll(infos);

                    if (isViewAttached()) {
                        infoView.success(data, flag);
                    }
                    break;
                case 101:// 模块商店子分类
                case 102:// 店铺详情
                case 103:// 商品详情
                    // These replies go to the view unparsed with their flag.
                    infoView.success(data, flag);
            }
        }

        @Override
        public void onError(String msg, int flag) {
            // Only the message is passed; the flag is dropped.
            infoView.onError(msg);
        }
    }


    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{

        @Override
        public void loadNextPage() {
            // page rises before the request, so page 1 leads to a request for page 2.
            page ++;
            requestMoreData();
        }
    }
}
