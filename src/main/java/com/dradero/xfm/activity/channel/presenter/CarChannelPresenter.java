/*
 * Pages through a list of stores for an AllListView. requestCarList resets the list and page,
 * requestCarListMore sends the current page with ids and location through CarChannelModel, and
 * each reply is parsed and appended to arrayList. A ScrollListenerMonitor raises page and asks for
 * the next page as the user scrolls. The shared page field and arrayList tie these steps together,
 * so requestCarList must run before any reply or scroll callback is handled.
 */
package com.dradero.xfm.activity.channel.presenter;

import android.content.Context;

import com.dradero.xfm.activity.channel.bean.StoreChannelBean;
import com.dradero.xfm.activity.channel.model.CarChannelModel;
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

public class CarChannelPresenter implements BasePresenter<AllListView> {
    private Context context;
    private CarChannelModel carModel;
    private AllListView carView;
    /**
     * Reset to 1 by requestCarList, raised by the scroll callback, and read when each request is
     * built.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Stays null until requestCarList runs; the reply handler appends to it directly.
     */
    private ArrayList<StoreChannelBean> arrayList;
    private String parentId;
    private String childId;
    private ScrollListenerMonitor scrollListenerMonitor;

    public CarChannelPresenter(Context context, AllListView carView) {
        this.context = context;
        this.carView = carView;
        carModel = new CarChannelModel(context, new CarChannelModelCallback());
        // The view must already supply its LinearLayoutManager when the presenter is built.
        scrollListenerMonitor = new ScrollListenerMonitor(carView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestCarList() {
        // Reuses the same list object, so an adapter holding getArrayList() keeps seeing it after
        // a refresh.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        page = 1;
        requestCarListMore();
    }

    private void requestCarListMore() {
        // Location comes from the application instance, so each page sends the coordinates current
        // at request time.
        LocationBean locationBean = BApplication.getInstance().getLocationBean();
        Map<String, String> params = new HashMap<>();
        // Ids not set through the setters go in as null values, which HashMap accepts.
        params.put("id", childId);
        params.put("parentId", parentId);
        // Sent as text; after two scroll loads page is 3 and pageNum is "3".
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + size);
        params.put("latitude", "" + locationBean.getLatitude());
        params.put("longitude", "" + locationBean.getLongitude());

        carModel.requestCarList(params);
    }


    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<StoreChannelBean> getArrayList() {
        return arrayList;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    /************************************************************/
    /************************* View *****************************/
    /************************************************************/
    @Override
    public void onAttachView(AllListView view) {
        this.carView = view;
    }

    @Override
    public void onDetachView() {
        carView = null;
    }

    @Override
    public boolean isViewAttached() {
        return carView != null;
    }

    /************************************************************/
    /************************* Data *****************************/
    /************************************************************/
    public ArrayList<StoreChannelBean> dataConvert(String string) {
        // Turns a reply into rows. A missing or empty "list" gives an empty result, and every
        // parsed row gets view type 20.
        ArrayList<StoreChannelBean> storeInfos = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        StoreChannelBean storeInfo = JsonUtil.parseJsonToBean(jsonArray.optString(i), StoreChannelBean.class);
                        storeInfo.setItemViewType((byte) 20);
                        storeInfos.add(storeInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storeInfos;
    }

    private class CarChannelModelCallback implements CarChannelModel.Callback {
        @Override
        public void onSuccess(String data, int flag) {
            switch (flag) {
                case 100:
                    // A flag-100 reply goes to the view unparsed.
                    carView.success(data, flag);
                    break;
                case 101:
                    ArrayList<StoreChannelBean> infos = dataConvert(data);
                    arrayList.addAll(infos);
                    // Compares the page size with the rows received: with size 10, a reply of 7
                    // rows calls setLoadingMore(true) and a reply of 10 calls
                    // setLoadingMore(false).
                    if (infos != null && infos.size() < size) {
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }
                    if (isViewAttached()) {
                        // The view gets an empty payload with flag 101 and reads the rows from
                        // getArrayList instead.
                        carView.success("", 101);
                    }
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            // Only the message is passed on.
            carView.onError(msg);
        }
    }


    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {

        @Override
        public void loadNextPage() {
            // page rises before the request is built, so the request carries the next page number.
            page++;
            requestCarListMore();
        }
    }
}
