/*
 * Loads one of five paged capital ledger views into a list shown by a view. setType picks the
 * ledger, requestCapitalInfo restarts at page one with an emptied list, and the scroll monitor's
 * loadNextPage fetches each later page. Each reply is parsed by dataConvert, appended to arrayList
 * and signalled to the view, which reads the rows through getArrayList.
 */
package com.dradero.xfm.activity.mine.presenter;

import android.content.Context;

import com.dradero.xfm.activity.mine.bean.CapitalInfo;
import com.dradero.xfm.activity.mine.model.CapitalInfoModel;
import com.dradero.xfm.activity.mine.view.CapitalInfoView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.mine.adapter.CapitalInfoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CapitalInfoPresenter implements BasePresenter<CapitalInfoView> {

    private Context context;
    private CapitalInfoView infoView;
    private CapitalInfoModel infoModel;

    /**
     * Chooses endpoint and filter in requestCapitalInfoMore; the default 0, or any value outside 1
     * to 5, sends no request at all.
     */
    private int type;
    private int page = 1;
    private int size = 20;
    private ScrollListenerMonitor scrollListenerMonitor;
    private ArrayList<CapitalInfo> arrayList;

    public CapitalInfoPresenter(Context context, CapitalInfoView infoView) {
        this.context = context;
        this.infoView = infoView;
        this.infoModel = new CapitalInfoModel(this.context, new CapitalInfoModelCallback());
        // The view must be non-null and able to return its LinearLayoutManager here, since the
        // scroll monitor is built from it.
        this.scrollListenerMonitor = new ScrollListenerMonitor(this.infoView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }


    public void requestCapitalInfo() {

        // Cleared rather than replaced after the first call, so a list taken from getArrayList
        // stays the one being filled. This must run before any reply arrives, since onSuccess
        // appends to it.
        if (arrayList == null)
            arrayList = new ArrayList<CapitalInfo>();
        else
            arrayList.clear();
        page = 1;
        requestCapitalInfoMore();
    }

    private void requestCapitalInfoMore() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", page + "");
        map.put("pageSize", size + "");
        // Types 1 and 4 both hit the bean ledger and differ only in the type parameter, 0 or 1.
        // Type 5 hits it with category income and no type key, and types 2 and 3 send paging only.
        if (type == 1) {
            map.put("type", "0");
            infoModel.beanInfo(map);
        } else if (type == 2) {
            infoModel.coinInfo(map);
        } else if (type == 3) {
            infoModel.historyInfo(map);
        } else if (type == 4) {
            map.put("type", "1");
            infoModel.beanInfo(map);
        } else if (type == 5) {
            map.put("category", "income");
            infoModel.beanInfo(map);
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            page++;
            requestCapitalInfoMore();
        }
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return this.scrollListenerMonitor;
    }

    public ArrayList<CapitalInfo> getArrayList() {
        return this.arrayList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onAttachView(CapitalInfoView view) {
        this.infoView = view;
    }

    @Override
    public void onDetachView() {
        this.infoView = null;
    }

    @Override
    public boolean isViewAttached() {
        return infoView != null;
    }

    private class CapitalInfoModelCallback implements CapitalInfoModel.Callback {
        @Override
        public void onSuccess(String data, int flag) {
            switch (flag) {
                case 100:
                case 101:
                case 102:
                    ArrayList<CapitalInfo> infos = dataConvert(data);
                    arrayList.addAll(infos);
                    // With a page size of 20, a reply of 7 rows calls setLoadingMore(true) and a
                    // full reply of 20 calls setLoadingMore(false).
                    if (infos != null && infos.size() < size)
                        scrollListenerMonitor.setLoadingMore(true);
                    else
                        scrollListenerMonitor.setLoadingMore(false);
                    // Only an empty string is passed; the view reads the rows through
                    // getArrayList.
                    if (isViewAttached())
                        infoView.success("", flag);
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            if (isViewAttached())
                infoView.onError(msg);
        }
    }

    /**
     * Returns an empty list, never null, for unparsable text, a missing list key or an empty
     * array. Each element becomes a CapitalInfo tagged with the adapter's goods view type.
     */
    public ArrayList<CapitalInfo> dataConvert(String data) {
        ArrayList<CapitalInfo> storeInfos = new ArrayList<CapitalInfo>();
        try {
            JSONObject root = new JSONObject(data);
            if (root.has("list")) {
                JSONArray arr = root.optJSONArray("list");
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        CapitalInfo storeInfo = JsonUtil.parseJsonToBean(arr.optString(i), CapitalInfo.class);
                        storeInfo.setItemViewType(CapitalInfoAdapter.NB_ITEM_VIEW_TYPE_GOODS);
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
