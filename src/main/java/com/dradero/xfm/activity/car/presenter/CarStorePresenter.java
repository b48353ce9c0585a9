/*
 * Loads the stores for one product page by page and keeps the growing list that the view's adapter
 * shows. requestCarStoreList clears the list and restarts at page 1, and the scroll monitor's
 * loadNextPage moves to the next page. Each successful response is parsed into beans tagged with
 * the store view type, appended to arrayList, and then the view is told through success.
 * setGoodsId should be called before requesting, since every request sends it as productId.
 * getArrayList returns null until the first request.
 */
package com.dradero.xfm.activity.car.presenter;

import android.content.Context;

import com.dradero.xfm.activity.car.adapter.CarStoreAdapter;
import com.dradero.xfm.activity.car.bean.CarStoreBean;
import com.dradero.xfm.activity.car.model.CarStoreModel;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarStorePresenter implements BasePresenter<AllListView> {

    private Context context;
    private CarStoreModel carStoreModel;
    private AllListView carStoreView;
    private String goodsId;
    private ArrayList<CarStoreBean> arrayList;

    /*** 滑动监听 **/
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * Page numbers start at 1 and are sent as pageNum.
     */
    private int page = 1;
    /**
     * Used both as pageSize in the request and as the full-page size when judging whether a
     * response was the last page.
     */
    private int size = 10;

    public CarStorePresenter(Context context, AllListView carStoreView) {
        this.context = context;
        this.carStoreView = carStoreView;
        carStoreModel = new CarStoreModel(context, new CarStoreModelCallback());
        scrollListenerMonitor = new ScrollListenerMonitor(carStoreView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }


    public void requestCarStoreList() {
        // Clearing keeps the same list instance, so an adapter built on getArrayList sees the
        // reset.
        if(arrayList == null) {
            arrayList = new ArrayList<>();
        }else {
            arrayList.clear();
        }
        page = 1;
        requestCarStoreListMore();
    }

    private void requestCarStoreListMore() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + size);
        // Null if setGoodsId was never called.
        map.put("productId", goodsId);
        // Coordinates are sent as empty strings.
        map.put("longitude", "");
        map.put("latitude", "");
        carStoreModel.carStoreList(map);
    }

    /** 处理滑动监听  加载更多判断 **/
    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<CarStoreBean> getArrayList() {
        return arrayList;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /*** 汽车详情门店列表回调 **/
    private class CarStoreModelCallback implements CarStoreModel.Callback {

        @Override
        public void onSuccess(String data, int flag) {
            // Only code 100, the store list, is handled; any other flag is ignored.
            if (flag == 100) {
                ArrayList<CarStoreBean> infos = dataConvert(data);
                // Appended before the view is told, so the view's success handler already sees the
                // new rows.
                arrayList.addAll(infos);
                // A page shorter than size, for example 7 of 10, sets the monitor's flag to true;
                // a full page of 10 sets it false.
                if(infos != null && infos.size() < size) {
                    scrollListenerMonitor.setLoadingMore(true);
                }else {
                    scrollListenerMonitor.setLoadingMore(false);
                }
                // The list and monitor are updated even while no view is attached.
                if(isViewAttached()) {
                    carStoreView.success(data, 100);
                }
            }
        }

        @Override
        public void onError(String msg) {
            if(isViewAttached()) {
                carStoreView.onError(msg);
            }
        }
    }


    @Override
    public void onAttachView(AllListView allListView) {
        carStoreView = allListView;
    }

    @Override
    public void onDetachView() {
        carStoreView = null;
    }

    @Override
    public boolean isViewAttached() {
        return carStoreView != null;
    }

    /*** 数据转换bean **/
    public ArrayList<CarStoreBean> dataConvert(String data) {

        ArrayList<CarStoreBean> beans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing "list" key or an empty array yields an empty result, which counts as a
            // short page.
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CarStoreBean bean = JsonUtil.parseJsonToBean(jsonArray.optString(i), CarStoreBean.class);
                        // Tagging with type 16 makes the adapter build a CarStoreHolder for this
                        // row.
                        bean.setItemViewType(CarStoreAdapter.NB_ITEM_VIEW_TYPE_STORE);
                        beans.add(bean);
                    }
                }
            }
        } catch (
                JSONException e) {
            // Only the JSONObject constructor can throw here, so a malformed response gives an
            // empty list.
            e.printStackTrace();
        }
        return beans;
    }


    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {

        @Override
        public void loadNextPage() {
            // page goes up before the request is built, so after the first page the next call
            // sends pageNum 2.
            page ++;
            requestCarStoreListMore();
        }

    }
}
