/*
 * Keeps the collected-product list and pages through it. requestCollectList clears the list and
 * asks for page 1. ScrollListenerMonitor's loadNextPage then advances page and fetches the next
 * one. Each list response is parsed by dataConvert and appended to arrayList, which callers read
 * through getArrayList. Add, delete and check requests only send a product id, and their raw
 * responses go to the view. Every view call first checks isViewAttached, because the view may
 * detach while a request is in flight.
 */
package com.dradero.xfm.activity.collect.presenter;

import android.content.Context;

import com.dradero.xfm.activity.collect.adapter.XfmCollectAdapter;
import com.dradero.xfm.activity.collect.bean.CollectBean;
import com.dradero.xfm.activity.collect.model.CollectModel;
import com.dradero.xfm.activity.collect.view.CollectView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectPresenter implements BasePresenter<CollectView> {

    /**
     * Pages start at 1. size is sent as pageSize and is also compared with the length of each
     * returned page.
     */
    private int page = 1;
    private int size = 10;

    private Context context;
    private CollectView collectView;

    private CollectModel collectModel;
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * Null until the first requestCollectList. After that the same instance is cleared rather than
     * replaced, so any holder of the reference sees later changes.
     */
    private ArrayList<CollectBean> arrayList;

    private String status;

    /**
     * Each callback captures this value when it is created. A list response is used only if the
     * captured value still matches the current one.
     */
    private int listGeneration;

    public CollectPresenter(Context context, CollectView collectView){
        this.context = context;
        this.collectView = collectView;
        // This first callback captures generation 0.
        collectModel = new CollectModel(context, new CollectModelCallback(listGeneration));
        scrollListenerMonitor = new ScrollListenerMonitor(collectView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void addCollect(String goodsId) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("productId", goodsId);
        collectModel.addCollect(mapParams);
    }

    public void deleteCollect(String goodsId) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("productId", goodsId);
        collectModel.deleteCollect(mapParams);
    }

    public void getCollect(String goodsId) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("productId", goodsId);
        collectModel.getCollect(mapParams);
    }

    public void requestCollectList(){
        // The first call only creates the list. The generation stays at 0, which matches the
        // callback built in the constructor.
        if(arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
            // List responses to requests sent before this refresh reach the old callback and are dropped.
            listGeneration++;
            collectModel = new CollectModel(context, new CollectModelCallback(listGeneration));
        }
        page = 1;
        requestCollectListMore();
    }

    //分页获取数据
    private void requestCollectListMore() {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as strings; for example, the third page sends pageNum "3" and
        // pageSize "10".
        map.put("pageNum", page + "");
        map.put("pageSize", size + "");
        collectModel.collectList(map);
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{

        @Override
        public void loadNextPage(){
            // page advances before the request is sent, so the request asks for the new page
            // number.
            page ++;
            requestCollectListMore();
        }
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<CollectBean> getArrayList() {
        return arrayList;
    }

    @Override
    public void onAttachView(CollectView view) {
        collectView = view;
    }

    @Override
    public void onDetachView() {
        collectView = null;
    }

    @Override
    public boolean isViewAttached() {
        return collectView != null;
    }

    private class CollectModelCallback implements CollectModel.Callback{

        private final int generation;

        CollectModelCallback(int generation) {
            this.generation = generation;
        }

        @Override
        public void onSuccess(String data, int what) {
            switch (what){
                case 404:
                    // A response from an older generation is skipped without touching arrayList.
                    if (generation != listGeneration) {
                        break;
                    }
                    ArrayList<CollectBean> infos = dataConvert(data);
                    arrayList.addAll(infos);
                    // A short page, for example 7 items against a size of 10, calls
                    // setLoadingMore(true). A full page of 10 calls setLoadingMore(false).
                    if(infos != null && infos.size() < size){
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }
                    if(isViewAttached()) {
                        // Data is passed empty here; the view reads the rows from getArrayList.
                        collectView.success("", 404);
                    }
                    break;
                case 402:
                case 401:
                case 403:
                    // These three codes pass the raw response text straight to the view.
                    if(isViewAttached()) {
                        collectView.success(data, what);
                    }
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            if(isViewAttached()) {
                collectView.onError(msg);
            }
        }
    }

    /**
     * Returns an empty list when there is no "list" key, the array is empty, or the JSON cannot be
     * parsed (that error is caught and printed). Each array element is parsed from its string form
     * and stamped with the goods view type, so that XfmCollectAdapter builds a CollectListHolder
     * for it.
     */
    public ArrayList<CollectBean> dataConvert(String data) {
        ArrayList<CollectBean> storeInfos = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(data);
            if(obj.has("list")) {
                JSONArray array = obj.optJSONArray("list");
                if(array != null && array.length() > 0) {
                    for(int i = 0; i < array.length(); i ++){
                        CollectBean storeInfo = JsonUtil.parseJsonToBean(array.optString(i), CollectBean.class);
                        storeInfo.setItemViewType(XfmCollectAdapter.NB_ITEM_VIEW_TYPE_GOODS);
                        storeInfos.add(storeInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storeInfos;
    }
}
