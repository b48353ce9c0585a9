/*
 * Loads one of three paged task lists for a list screen and lets the user add a task. dataType
 * picks the request (allList, or investList with status 0 or 2) and the adapter view type given to
 * each parsed row. requestTaskList restarts at page 1, and the scroll monitor's loadNextPage
 * fetches later pages. Replies flagged 100 or 101 are parsed into CcBeanProduct rows and appended
 * to the shared list before the view is told, while an add reply, flag 102, goes straight to the
 * view. setDataType must precede the first request.
 */
package com.dradero.xfm.activity.task.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.task.bean.CcBeanProduct;
import com.dradero.xfm.activity.task.model.TaskListModel;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.task.adapter.TaskListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListPresenter implements BasePresenter<AllListView> {
    private Context context;
    private TaskListModel taskModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    private ArrayList<CcBeanProduct> arrayList;
    private AllListView taskView;

    private int page = 1;
    private int size = 10;
    /*
     * 1-当前任务 2-所有任务 3-完成任务
     */
    private int dataType;

    public TaskListPresenter(Context context, AllListView taskView) {
        this.context = context;
        this.taskView = taskView;
        taskModel = new TaskListModel(context, new TaskListModelCallback());
        scrollListenerMonitor = new ScrollListenerMonitor(taskView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestTaskList() {
        // Cleared in place rather than replaced, so a list handed out by getArrayList stays the
        // one being filled.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        page = 1;
        requestTaskListMore();
    }

    private void requestTaskListMore() {
        // Type 1 and the fallback both call investList, so their replies arrive with flag 101;
        // only type 2 uses allList and flag 100.
        if (dataType == 1) {
            requestTaskListMore1();
        } else if (dataType == 2) {
            requestTaskListMore2();
        } else {
            requestTaskListMore3();
        }

    }

    private void requestTaskListMore1() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", page + "");
        map.put("pageSize", size + "");
        map.put("status", "0");
        taskModel.investList(map);
    }

    private void requestTaskListMore2() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", page + "");
        map.put("pageSize", size + "");
        taskModel.allList(map);
    }

    private void requestTaskListMore3() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", page + "");
        map.put("pageSize", size + "");
        map.put("status", "2");
        taskModel.investList(map);
    }

    /**
     * Independent of paging: its reply, flag 102, is never added to arrayList.
     */
    public void addTask(String productSn) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("productSn", productSn);
        taskModel.invest(map);
    }

    private class TaskListModelCallback implements TaskListModel.Callback {

        @Override
        public void onSuccess(String data, int flag) {
            switch (flag) {
                case 100:
                // 100 (allList) and 101 (investList) share one path: rows are appended after
                // earlier pages, and the monitor's loading-more flag is set to true for a short
                // page (say 4 rows of 10) and to false for a full one.
                case 101:
                    ArrayList<CcBeanProduct> infos = dataConvert(data);
                    arrayList.addAll(infos);
                    if (infos != null && infos.size() < size) {
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }
                    if (isViewAttached()) {
                        taskView.success(data, flag);
                    }
                    break;
                case 102:
                    if (isViewAttached()) {
                        taskView.success(data, 102);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            taskView.onError(msg);
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {

        @Override
        public void loadNextPage() {
            // Incrementing first means the request after page 1 asks for pageNum 2 of whatever
            // dataType is current.
            page++;
            requestTaskListMore();
        }
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }


    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public ArrayList<CcBeanProduct> getArrayList() {
        return arrayList;
    }

    @Override
    public void onAttachView(AllListView view) {
        this.taskView = view;
    }

    @Override
    public void onDetachView() {
        this.taskView = null;
    }

    @Override
    public boolean isViewAttached() {
        return taskView != null;
    }

    /**
     * Returns an empty list on invalid JSON or an absent or empty "list" array. The view type is
     * read from dataType at parse time, so changing dataType between pages tags later rows
     * differently.
     */
    public ArrayList<CcBeanProduct> dataConvert(String json) {
        ArrayList<CcBeanProduct> products = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("list")) {
                JSONArray array = object.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        CcBeanProduct product = JsonUtil.parseJsonToBean(array.optString(i), CcBeanProduct.class);
                        if (dataType == 1) {
                            product.setItemViewType(TaskListAdapter.NB_ITEM_VIEW_TYPE_TASK1);
                        } else if (dataType == 2) {
                            product.setItemViewType(TaskListAdapter.NB_ITEM_VIEW_TYPE_TASK2);
                        } else {
                            product.setItemViewType(TaskListAdapter.NB_ITEM_VIEW_TYPE_TASK3);
                        }
                        products.add(product);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

}
