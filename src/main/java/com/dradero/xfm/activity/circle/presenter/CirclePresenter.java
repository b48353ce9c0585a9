/*
 * Drives a paged circle list over CircleModel. requestCircleList clears the shared list and
 * restarts at page 1, and each scroll-triggered loadNextPage moves to the next page and requests
 * again. Each list response (code 101) is parsed and appended to that list, then the view is told
 * with an empty result string and reads the data through getArrayList. Publish responses (code
 * 100) go to the view unparsed. View calls are skipped once the view is detached.
 */
package com.dradero.xfm.activity.circle.presenter;

import android.content.Context;

import com.dradero.xfm.activity.circle.bean.CircleBean;
import com.dradero.xfm.activity.circle.model.CircleModel;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.circle.adapter.XfmCircleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePresenter implements BasePresenter<AllListView>{
    /**
     * Page number sent as pageNum, starting at 1; requestCircleList resets it and loadNextPage
     * advances it.
     */
    private int page = 1;
    /**
     * Sent as pageSize, and also the count a response is compared with to set the monitor's
     * loading-more flag.
     */
    private int size = 10;
    private ScrollListenerMonitor scrollListenerMonitor;
    private CircleModel circleModel;
    private AllListView circleView;
    private Context context;
    /**
     * Null until the first requestCircleList; the list response handler appends to it.
     */
    private ArrayList<CircleBean> arrayList;

    public CirclePresenter(Context context,AllListView circleView){
        this.context = context;
        this.circleView = circleView;
        circleModel = new CircleModel(context,new CircleModelCallback());
        // circleView.getLinearLayoutManager() is called here, so the view must already have its
        // layout manager when the presenter is built.
        scrollListenerMonitor = new ScrollListenerMonitor(
                circleView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestCircleList(){
        if (arrayList == null){
            arrayList = new ArrayList<>();
        }else {
            // Cleared in place rather than replaced, so a reference obtained from getArrayList
            // still sees the new contents.
            arrayList.clear();
        }
        this.page = 1;
        requestCircleListMore();
    }

    private void requestCircleListMore(){
        Map<String,String> params = new HashMap<>();
        // Numbers are sent as strings: page 3 with size 10 gives pageNum=3 and pageSize=10.
        params.put("pageNum",""+page);
        params.put("pageSize",""+size);
        circleModel.circleList(params);
    }

    public void addCircle(Map<String,String> params){
        circleModel.addCircle(params);
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<CircleBean> getArrayList() {
        return arrayList;
    }

    @Override
    public void onAttachView(AllListView view) {
        this.circleView = view;
    }

    @Override
    public void onDetachView() {
        this.circleView = null;
    }

    @Override
    public boolean isViewAttached() {
        return circleView != null;
    }

    /**
     * Each element of the "list" array is parsed into a CircleBean and marked with the circle item
     * view type. The result is empty when the JSON is invalid, has no "list" key, or the array is
     * empty; invalid JSON is only logged.
     */
    public ArrayList<CircleBean> dataConvert(String result){
        ArrayList<CircleBean> infos = new ArrayList<>();
        try {
            JSONObject resultObj = new JSONObject(result);
            if (resultObj.has("list")){
                JSONArray array = resultObj.optJSONArray("list");
                if (array != null && array.length() > 0){
                    for (int i = 0;i < array.length();i++){
                        CircleBean circleBean = JsonUtil.parseJsonToBean(array.optString(i), CircleBean.class);
                        // circle list item view type
                        circleBean.setItemViewType(XfmCircleAdapter.NB_ITEM_VIEW_CIRCLE);
                        infos.add(circleBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }

    private class CircleModelCallback implements CircleModel.Callback{

        @Override
        public void onSuccess(String result, int what) {
            switch (what){
                case 100:
                    if (isViewAttached()){
                        circleView.success(result,what);
                    }
                    break;
                case 101:
                    ArrayList<CircleBean> arr = dataConvert(result);
                    // arrayList must have been created by requestCircleList before any list
                    // response arrives.
                    arrayList.addAll(arr);
                    // With size 10, a response of 7 items sets the flag to true and a full 10 sets
                    // it to false.
                    if (arr != null && arr.size() < size) {
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }
                    if (isViewAttached()){
                        // The view gets an empty string because the parsed items are already in
                        // arrayList.
                        circleView.success("",what);
                    }
                    break;
            }
        }

        @Override
        public void onError(String error) {
            if (isViewAttached()){
                circleView.onError(error);
            }
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{

        @Override
        public void loadNextPage() {
            // Pages are fetched one after another: page 1 comes from requestCircleList, then 2, 3
            // and so on from here.
            page++;
            requestCircleListMore();
        }
    }
}
