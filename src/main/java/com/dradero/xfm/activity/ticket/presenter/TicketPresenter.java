/*
 * Runs a paged ticket list and card activation for a list view. requestTicketList resets to page
 * 1, and each scroll-triggered loadNextPage asks for the next page with the same card type. List
 * replies come back through TicketModelCallback, which parses the body, appends the items to
 * arrayList and tells the scroll monitor whether the page was short. It then forwards the raw body
 * and code to the view if one is still attached. getArrayList hands out the same instance that is
 * cleared and refilled in place.
 */
package com.dradero.xfm.activity.ticket.presenter;

import android.content.Context;

import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.ticket.bean.TicketBean;
import com.dradero.xfm.activity.ticket.model.TicketModel;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.ticket.adapter.XfmTicketAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketPresenter implements BasePresenter<AllListView> {
    private Context context;
    private AllListView ticketView;
    private TicketModel ticketModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    /**
     * Created by requestTicketList, which must run before the first list reply arrives, because
     * replies append to this list.
     */
    private ArrayList<TicketBean> arrayList;

    public TicketPresenter(Context mContext, AllListView ticketView) {
        this.context = mContext;
        this.ticketView = ticketView;
        this.ticketModel = new TicketModel(mContext, new TicketModelCallback());
        scrollListenerMonitor = new ScrollListenerMonitor(ticketView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    /**
     * Sent as-is with every list request; it stays null until setCardType is called, and HashMap
     * accepts the null value.
     */
    private String cardType;
    private int page = 1;
    private int size = 10;

    public void requestTicketList() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            // Cleared in place rather than replaced, so anyone holding the reference from
            // getArrayList sees the reset.
            arrayList.clear();
        }
        page = 1;
        requestTicketListMore();
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {

        @Override
        public void loadNextPage() {
            // page is raised before the request goes out, so the call after the first page asks
            // for page 2.
            page++;
            requestTicketListMore();
        }
    }

    private void requestTicketListMore() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + size);
        map.put("cardType", cardType);
        map.put("status", "1");
        ticketModel.ticketList(map);
    }

    public void activeTicket(String cardPwd){
        Map<String, String> map = new HashMap<>();
        map.put("cardPwd",cardPwd);
        ticketModel.activeTicket(map);
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<TicketBean> getArrayList() {
        return arrayList;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }


    @Override
    public void onAttachView(AllListView view) {
        this.ticketView = view;
    }

    @Override
    public void onDetachView() {
        this.ticketView = null;
    }

    @Override
    public boolean isViewAttached() {
        return ticketView != null;
    }

    /**
     * Returns an empty list when the body is not valid JSON, has no "list" key, or the array is
     * empty. Each parsed item is tagged with the ticket view type so the adapter draws it as a
     * ticket row.
     */
    public ArrayList<TicketBean> dataConvert(String msgBody) {
        ArrayList<TicketBean> ticketBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(msgBody);
            if (jsonObject.has("list")) {
                JSONArray array = jsonObject.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        TicketBean info = JsonUtil.parseJsonToBean(array.optString(i), TicketBean.class);
                        info.setItemViewType(XfmTicketAdapter.NB_ITEM_VIEW_TYPE_TICKET);
                        ticketBeans.add(info);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ticketBeans;
    }

    private class TicketModelCallback implements TicketModel.Callback {

        @Override
        public void onSuccess(String msgBody, int flag) {

            switch (flag) {
                case 100:
                    ArrayList<TicketBean> ticketBeans = dataConvert(msgBody);
                    arrayList.addAll(ticketBeans);
                    // With size 10, a page of 4 items gives 4 < 10, so true is passed; a full page
                    // of 10 passes false.
                    if (ticketBeans != null && ticketBeans.size() < size) {
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }

                    if (isViewAttached()) {
                        // The view gets the raw body; the parsed items exist only in arrayList.
                        ticketView.success(msgBody, 100);
                    }
                    break;
                // Activation replies are not parsed here; the view receives the body together with
                // code 101.
                case 101:
                    if (isViewAttached()) {
                        ticketView.success(msgBody, 101);
                    }
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            // Errors reach the view only while one is attached; otherwise they are dropped.
            if (isViewAttached()) {
                ticketView.onError(msg);
            }
        }
    }
}
