/*
 * Loads a product's investment history page by page for a list screen and keeps the accumulated
 * rows. requestTaskList restarts at page 1 with an emptied list, and the scroll monitor's
 * loadNextPage callback fetches the following pages. Each successful reply is parsed into
 * TaskDetail rows, appended to the shared list, and then reported to the attached view.
 * setProductId has to be called before the first request, and the view passed to the constructor
 * must already supply its layout manager.
 */
package com.dradero.xfm.activity.task.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.task.bean.TaskDetail;
import com.dradero.xfm.activity.task.model.TaskDetailModel;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.task.adapter.TaskDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailPresenter implements BasePresenter<AllListView> {
    private Context context;
    private TaskDetailModel taskModel;
    private AllListView taskView;
    /**
     * page is 1-based and sent as pageNum; size is both the pageSize requested and the threshold
     * for a short page.
     */
    private int page = 1;
    private int size = 10;
    private String productId;

    public TaskDetailPresenter(Context context, AllListView taskView) {
        this.context = context;
        this.taskView = taskView;
        taskModel = new TaskDetailModel(context, new TaskDetailModelCallback());
        scrollListenerMonitor = new ScrollListenerMonitor(taskView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestTaskList() {
        // The list is created on first use and afterwards cleared in place, so an adapter that
        // took it from getArrayList keeps seeing the same object across refreshes.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        page = 1;
        requestTaskListMore();
    }

    private void requestTaskListMore() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", page + "");
        map.put("pageSize", size + "");
        // Without a prior setProductId this entry holds null.
        map.put("id", productId);
        taskModel.investHistory(map);
    }

    private class TaskDetailModelCallback implements TaskDetailModel.Callback {

        @Override
        public void onSuccess(String data, int flag) {
            if (flag == 100) {
                ArrayList<TaskDetail> infos = dataConvert(data);
                // Rows are appended, so page 2 lands after page 1's ten rows; arrayList is
                // non-null only once requestTaskList has run.
                arrayList.addAll(infos);
                // A short page (7 rows when size is 10) sets the monitor's loading-more flag to
                // true; a full page of 10 sets it to false.
                if (infos != null && infos.size() < size) {
                    scrollListenerMonitor.setLoadingMore(true);
                } else {
                    scrollListenerMonitor.setLoadingMore(false);
                }
                if (isViewAttached()) {
                    taskView.success(data, flag);
                }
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
            // page is advanced before the request, so the call after the first page asks for
            // pageNum 2.
            page++;
            requestTaskListMore();
        }
    }

    private ScrollListenerMonitor scrollListenerMonitor;

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private ArrayList<TaskDetail> arrayList;

    public ArrayList<TaskDetail> getArrayList() {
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
     * Returns an empty list when the JSON is invalid or has no non-empty "list" array; every
     * parsed row is tagged with the adapter's task view type.
     */
    public ArrayList<TaskDetail> dataConvert(String json) {
        ArrayList<TaskDetail> products = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("list")) {
                JSONArray array = object.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        TaskDetail product = JsonUtil.parseJsonToBean(array.optString(i), TaskDetail.class);
                        product.setItemViewType(TaskDetailAdapter.NB_ITEM_VIEW_TYPE_TASK);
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
