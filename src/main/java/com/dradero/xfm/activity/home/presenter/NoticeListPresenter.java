/*
 * Loads notices in pages of 20 through a NoticeListModel and collects them in arrayList, which the
 * list screen reads through getArrayList. requestNoticeList empties the list and asks for page 1;
 * a ScrollListenerMonitor built on the view's layout manager triggers
 * ScrollListenerMonitorCallback, which asks for the next page. Replies reach
 * NoticeListModelCallback, which parses them with dataConvert, appends the items, sets the
 * monitor's loading flag from the page length and tells the view.
 */
package com.dradero.xfm.activity.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dradero.xfm.activity.home.bean.NoticeListBean;
import com.dradero.xfm.activity.home.model.NoticeListModel;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.home.adapter.NoticeListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListPresenter implements BasePresenter<AllListView> {
    private Context context;
    private NoticeListModel noticeModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    private ArrayList<NoticeListBean> arrayList;
    private AllListView noticeView;
    private int page = 1;
    /**
     * Page size sent with every request and compared with each reply's item count in onSuccess.
     */
    private int size = 20;

    public NoticeListPresenter(Context context, AllListView allListView) {
        this.context = context;
        this.noticeView = allListView;
        noticeModel = new NoticeListModel(context, new NoticeListModelCallback());
        // The view's layout manager must exist when the presenter is constructed, because the
        // scroll monitor is built from it here.
        scrollListenerMonitor = new ScrollListenerMonitor(allListView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestNoticeList() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        // Resetting to 1 means a refresh discards every page that scrolling had loaded.
        page = 1;
        requestNoticeListMore();
    }

    private void requestNoticeListMore() {
        noticeModel.requestNoticeList(page, size);
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<NoticeListBean> getArrayList() {
        return arrayList;
    }


    @Override
    public void onAttachView(AllListView view) {
        this.noticeView = view;
    }

    @Override
    public void onDetachView() {
        this.noticeView = null;
    }

    @Override
    public boolean isViewAttached() {
        return this.noticeView != null;
    }

    /**
     * Builds one NoticeListBean per element of the reply's list array, each tagged with the
     * adapter's message view type; a malformed reply or a missing or empty list yields an empty
     * list.
     */
    public ArrayList<NoticeListBean> dataConvert(String data) {
        ArrayList<NoticeListBean> storeInfos = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(data);
            String info = "";
            if (jo.has("list")) {
                info = "list";
            }
            JSONArray jsa = null;
            if (!TextUtils.isEmpty(info)) {
                jsa = jo.optJSONArray(info);
                if (jsa != null && jsa.length() > 0) {
                    for (int n = 0; n < jsa.length(); n++) {
                        NoticeListBean storeInfo = JsonUtil.parseJsonToBean(jsa.optString(n), NoticeListBean.class);
                        // item view type of a notice list entry
                        storeInfo.setItemViewType(NoticeListAdapter.NB_ITEM_VIEW_TYPE_MSG);
                        storeInfos.add(storeInfo);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storeInfos;
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {

        @Override
        public void loadNextPage() {
            // The counter is raised before the request is sent, e.g. after pages 1 and 2 have
            // loaded the next scroll load asks for page 3.
            page = page + 1;
            requestNoticeListMore();
        }
    }

    private class NoticeListModelCallback implements NoticeListModel.Callback {
        /**
         * Replies with any other index are ignored and the view is not notified.
         */
        @Override
        public void onSuccess(String data, int requestIndex) {
            // 100: notice list request
            if (requestIndex == 100) {
                ArrayList<NoticeListBean> noticeListBeans = dataConvert(data);

                // requestNoticeList must have run first, as this appends to the list it creates.
                arrayList.addAll(noticeListBeans);
                // With size 20, a reply of 12 notices calls setLoadingMore(true) and a full reply
                // of 20 calls it with false.
                if (noticeListBeans != null && noticeListBeans.size() < size) {
                    scrollListenerMonitor.setLoadingMore(true);
                } else {
                    scrollListenerMonitor.setLoadingMore(false);
                }
                if (isViewAttached()) {
                    noticeView.success("", requestIndex);
                }
            }
        }

        @Override
        public void onError(String msg) {
            noticeView.onError(msg);
        }
    }
}
