/*
 * Loads store categories and a paged store list based on location for an AllListView.
 * requestStoreList empties the shared arrayList and resets page to 1, then each list reply is
 * parsed by dataConvert and appended. The ScrollListenerMonitor fetches later pages by increasing
 * page and resending the stored parent id, child id, keywords and current location. Category
 * replies (code 100) go to the view raw, while list replies (code 101) are signalled with an empty
 * string so the view reads the rows from getArrayList.
 */
package com.dradero.xfm.activity.offline.presenter;

import android.content.Context;

import com.dradero.xfm.activity.channel.bean.StoreChannelBean;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.offline.model.StoreListModel;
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
    private AllListView storeListView;
    private StoreListModel storeListModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    /**
     * Created only by requestStoreList, so that call must come before any list reply or
     * scroll-triggered load.
     */
    private ArrayList<StoreChannelBean> arrayList;

    /**
     * Filters are kept between requests. Set them through the setters, then call requestStoreList
     * so the reload starts from page 1 with the new values.
     */
    private String parentId;
    private String childId;
    private String keyWords;
    private int page = 1;
    private int size = 10;

    private Context context;

    public StoreListPresenter(Context context, AllListView storeListView) {
        this.context = context;
        this.storeListView = storeListView;
        this.storeListModel = new StoreListModel(context, new StoreListModelCallback());
        scrollListenerMonitor = new ScrollListenerMonitor(storeListView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void storeCategoryList(String parentId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", parentId);
        map.put("type", type);
        storeListModel.storeCategoryList(map);
    }

    public void requestStoreList() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        page = 1;
        requestStoreListMore();
    }

    private void requestStoreListMore() {
        // The location is read again for every page, so later pages use the position at the time
        // they are requested; for example, a latitude of 31.2 is sent as "31.2".
        LocationBean mLocationBean = BApplication.getInstance().getLocationBean();
        Map<String, String> map = new HashMap<>();
        // The child id is sent under the key "id".
        map.put("id", childId);
        map.put("parentId", parentId);
        map.put("keyWords", keyWords);
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + size);
        map.put("latitude", "" + mLocationBean.getLatitude());
        map.put("longitude", "" + mLocationBean.getLongitude());
        storeListModel.storeList(map);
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

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public void onAttachView(AllListView view) {
        storeListView = view;
    }

    @Override
    public void onDetachView() {
        storeListView = null;
    }

    @Override
    public boolean isViewAttached() {
        return storeListView != null;
    }

    public ArrayList<StoreChannelBean> dataConvert(String result) {
        ArrayList<StoreChannelBean> list = new ArrayList<>();
        try {
            // A reply with no "list" array, with an empty one, or that is not valid JSON gives an
            // empty list; the invalid JSON case also prints the stack trace.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        StoreChannelBean entity = JsonUtil.parseJsonToBean(jsonArray.optString(i), StoreChannelBean.class);
                        // Every store row gets the same item view type, 17.
                        entity.setItemViewType((byte) 17);
                        list.add(entity);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private class StoreListModelCallback implements StoreListModel.Callback {
        @Override
        public void onSuccess(String result, int what) {
            switch (what) {
                case 100:
                    if (isViewAttached())
                        storeListView.success(result, 100);
                    break;
                case 101:
                    ArrayList<StoreChannelBean> arr = dataConvert(result);
                    // Pages accumulate, so two full pages of 10 leave 20 stores.
                    arrayList.addAll(arr);
                    // With size 10, a page of 6 stores sets the monitor's loading flag to true,
                    // and a full page of 10 sets it to false.
                    if (arr != null && arr.size() < size) {
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }
                    if (isViewAttached())
                        storeListView.success("", 101);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            if (isViewAttached())
                storeListView.onError(msg);
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // Increasing the page first means the first scroll load after a refresh requests page
            // 2.
            page++;
            requestStoreListMore();
        }
    }
}
