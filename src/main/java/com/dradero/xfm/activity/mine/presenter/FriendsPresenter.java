/*
 * Loads the invited-friends list page by page into a list shown by a view. requestFriendsList
 * restarts at page one with an emptied list, and the scroll monitor's loadNextPage fetches each
 * following page. Each reply with flag 101 is parsed by dataConvert, appended to arrayList and
 * signalled to the view, which reads the rows through getArrayList.
 */
package com.dradero.xfm.activity.mine.presenter;

import android.content.Context;

import com.dradero.xfm.activity.mine.bean.FriendsBean;
import com.dradero.xfm.activity.mine.model.FriendsModel;
import com.dradero.xfm.activity.mine.view.FriendsView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.mine.adapter.XfmFriendsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsPresenter implements BasePresenter<FriendsView> {

    private Context context;
    private FriendsView friendsView;
    private FriendsModel friendsModel;

    /**
     * Sent as the type parameter on every page; it stays null until setType is called, and a
     * HashMap accepts that null value.
     */
    private String type;
    private int page = 1;
    private int size = 10;
    private ScrollListenerMonitor scrollListenerMonitor;
    private ArrayList<FriendsBean> arrayList;

    public FriendsPresenter(Context context, FriendsView friendsView) {
        this.context = context;
        this.friendsView = friendsView;
        this.friendsModel = new FriendsModel(this.context, new FriendsModelCallback());
        // The view must be non-null, with its LinearLayoutManager available at construction,
        // because the scroll monitor is built from it here.
        this.scrollListenerMonitor = new ScrollListenerMonitor(this.friendsView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestFriendsList() {

        // Cleared rather than replaced after the first call, so a list obtained from getArrayList
        // stays the one being filled. This must run before any reply, since onSuccess appends to
        // it.
        if (arrayList == null)
            arrayList = new ArrayList<FriendsBean>();
        else
            arrayList.clear();
        page = 1;
        requestFriendsListMore();
    }

    private void requestFriendsListMore() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + size);
        friendsModel.friendsList(map);
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            page++;
            requestFriendsListMore();
        }
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return this.scrollListenerMonitor;
    }

    public ArrayList<FriendsBean> getArrayList() {
        return this.arrayList;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onAttachView(FriendsView view) {
        this.friendsView = view;
    }

    @Override
    public void onDetachView() {
        this.friendsView = null;
    }

    @Override
    public boolean isViewAttached() {
        return friendsView != null;
    }

    private class FriendsModelCallback implements FriendsModel.Callback {
        @Override
        public void onSuccess(String data, int flag) {
            if (flag == 101) {
                ArrayList<FriendsBean> infos = dataConvert(data);
                arrayList.addAll(infos);
                // With 10 rows per page, a reply of 4 rows calls setLoadingMore(true) and a full
                // reply of 10 calls it with false.
                if (infos != null && infos.size() < size)
                    scrollListenerMonitor.setLoadingMore(true);
                else
                    scrollListenerMonitor.setLoadingMore(false);
                // Only an empty string is passed; the rows are read through getArrayList.
                if (isViewAttached())
                    friendsView.success("", flag);
            }
        }

        @Override
        public void onError(String msg) {
            if (isViewAttached())
                friendsView.onError(msg);
        }
    }

    /**
     * Yields an empty list, never null, for unparsable text, a missing list key or an empty array.
     * Each element is mapped to a FriendsBean tagged with the adapter's goods view type.
     */
    public ArrayList<FriendsBean> dataConvert(String data) {
        ArrayList<FriendsBean> storeInfos = new ArrayList<FriendsBean>();
        try {
            JSONObject root = new JSONObject(data);
            if (root.has("list")) {
                JSONArray arr = root.optJSONArray("list");
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        FriendsBean storeInfo = JsonUtil.parseJsonToBean(arr.optString(i), FriendsBean.class);
                        storeInfo.setItemViewType(XfmFriendsAdapter.NB_ITEM_VIEW_TYPE_GOODS);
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
