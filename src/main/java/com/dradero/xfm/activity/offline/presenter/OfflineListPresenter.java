/*
 * Drives a paged list of offline orders and the single-order actions for an AllListView.
 * requestOfflineList empties the shared arrayList and resets page to 1, then each page reply is
 * parsed by dataConvert and appended to that list. The ScrollListenerMonitor asks for later pages
 * by increasing page and resending the same query with the stored status. Replies to the
 * single-order requests (codes 101 to 104) go to the view unchanged, and any reply reaches the
 * view only while one is attached.
 */
package com.dradero.xfm.activity.offline.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.offline.bean.OfflineListBean;
import com.dradero.xfm.activity.offline.model.OfflineListModel;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.offline.adapter.OfflineListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineListPresenter implements BasePresenter<AllListView> {
    private AllListView offlineView;
    private OfflineListModel offlineModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    /**
     * Holds every page loaded since the last refresh. It is created only in requestOfflineList, so
     * that call must come before any page reply or scroll-triggered load.
     */
    private ArrayList<OfflineListBean> arrayList;

    /**
     * Sent as the status filter on every page request and null until setStatus is called. A new
     * value is used only from the next request, so call requestOfflineList afterwards to reload
     * from page 1.
     */
    private String status;
    private int page = 1;
    private int size = 10;

    private Context context;

    public OfflineListPresenter(Context context, AllListView offlineView) {
        this.context = context;
        this.offlineView = offlineView;
        this.offlineModel = new OfflineListModel(context, new OfflineListModelCallback());
        scrollListenerMonitor = new ScrollListenerMonitor(offlineView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestOfflineList() {
        // Clearing keeps the same list instance, so anyone holding the result of getArrayList sees
        // the reset.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        page = 1;
        requestOfflineListMore();
    }

    private void requestOfflineListMore() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + size);
        map.put("status", status);
        offlineModel.requestOfflineList(map);
    }

    public void getOfflineOrderInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        offlineModel.getOfflineOrderInfo(map);
    }

    public void cancelOfflineOrder(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        offlineModel.cancelOfflineOrder(map);
    }

    public void verifyOfflineOrder(String verifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("id", verifyCode);
        offlineModel.verifyOfflineOrder(map);
    }

    public void requestRefund(Map<String, String> map) {
        offlineModel.requestRefund(map);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<OfflineListBean> getArrayList() {
        return arrayList;
    }

    @Override
    public void onAttachView(AllListView view) {
        offlineView = view;
    }

    @Override
    public void onDetachView() {
        offlineView = null;
    }

    @Override
    public boolean isViewAttached() {
        return offlineView != null;
    }

    public ArrayList<OfflineListBean> dataConvert(String result) {
        ArrayList<OfflineListBean> list = new ArrayList<>();
        try {
            // Expects an object with a "list" array. A reply without one, with an empty array, or
            // that is not valid JSON gives an empty list; the invalid JSON case also prints the
            // stack trace.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is passed to JsonUtil as its JSON text, and every bean is
                        // marked with the adapter's order view type.
                        OfflineListBean entity = JsonUtil.parseJsonToBean(jsonArray.optString(i), OfflineListBean.class);
                        entity.setItemViewType(OfflineListAdapter.NB_ITEM_VIEW_TYPE_ORDER);
                        list.add(entity);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private class OfflineListModelCallback implements OfflineListModel.Callback {
        @Override
        public void onSuccess(String result, int what) {
            switch (what) {
                case 100:
                    ArrayList<OfflineListBean> arr = dataConvert(result);
                    // Pages are appended, not replaced, so two pages of ten items each leave
                    // twenty entries.
                    arrayList.addAll(arr);
                    // With size 10, a page of 7 items sets the monitor's loading flag to true, and
                    // a full page of 10 sets it to false.
                    if (arr != null && arr.size() < size) {
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }
                    if (isViewAttached())
                        offlineView.success(result, 100);
                    break;
                case 101:
                case 102:
                case 103:
                case 104:
                    if(isViewAttached())
                        offlineView.success(result, what);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            if (isViewAttached())
                offlineView.onError(msg);
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // The page number is increased before the request, so the first scroll load after a
            // refresh asks for page 2 with the same status.
            page++;
            requestOfflineListMore();
        }
    }
}
