/*
 * Lists TicketBean rows in a RecyclerView and reports user actions through Callback. Each bean
 * supplies its own view type: type 0x10 rows get a TicketListHolder, and other types go to the
 * base adapter. A tap on a row reaches onClickEvent, which reads the position the holder stored as
 * a tag and passes that bean's card id and money to selectorItemTicket. The holder calls useTicket
 * itself from its use button.
 */
package com.dradero.xfm.activity.ticket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.ticket.bean.TicketBean;
import com.dradero.xfm.activity.ticket.hodler.TicketListHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class XfmTicketAdapter extends BaseRecyclerClickViewAdapter<TicketBean> {

    private Callback callback;

    public XfmTicketAdapter(Context c, ArrayList<TicketBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    /**
     * 点击事件调用的方法
     *
     * @param v 所点击的组件视图
     */
    @Override
    protected void onClickEvent(View v) {
        // With no callback there is nobody to report to, so the tap is ignored.
        if (callback == null) return;
        if (v.getId() == R.id.item_ticket_list) {
            // TicketListHolder.set writes this tag on every bind, so it holds the position from
            // the row's latest bind.
            int position = (int) v.getTag(R.id.item_ticket_list);
            TicketBean bean = mAppList.get(position);
            callback.selectorItemTicket(bean.getCardId(), bean.getMoney());
        }
    }

    /**
     * Widened to the int 16, so a bean's getItemViewType must return 16 for a ticket row.
     */
    public static final byte NB_ITEM_VIEW_TYPE_TICKET = 0x10;

    /**
     * 这里做的操作为 生成 viewHolder
     *
     * @param parent   父View
     * @param viewType 视图类型
     * @return 生成的holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_TICKET:
                return new TicketListHolder(mContext, mInflater, parent, clickListenerMonitor, callback);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * 这里做的是获取实体类数据 进行对视图的初始化操作
     *
     * @param holder   这里把onCreateViewHolder生成的holder传进来,进行绑定数据
     * @param position 获取实体类数据的角标
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_TICKET:
                ((TicketListHolder) holder).set(mAppList.get(position), position);
        }
        // The base bind runs after the ticket data is set, for every view type.
        super.onBindViewHolder(holder, position);
    }

    /**
     * 设置不同的Type
     *
     * @param position 实体类的角标
     * @return 不同的视图的Type id
     */
    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }


    public interface Callback {

        void selectorItemTicket(String cardId, String money);

        void useTicket(String cardId, String money);
    }
}
