/*
 * Builds one ticket row from item_ticket_list and fills it from a TicketBean. The constructor
 * inflates and binds the views and sets the shared click listener on the row when one is given.
 * set styles the row by card type and shows the amount and validity dates. It also wires the use
 * button to Callback.useTicket and tags the row with its position for the adapter's click handler.
 */
package com.dradero.xfm.activity.ticket.hodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.ticket.adapter.XfmTicketAdapter;
import com.dradero.xfm.activity.ticket.bean.TicketBean;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.TimeUtil;

public class TicketListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_ticket_list)
    protected RelativeLayout item;
    @BindView(R.id.item_ticket_money)
    protected TextView money;
    @BindView(R.id.item_ticket_using)
    protected TextView using;
    @BindView(R.id.item_ticket_time)
    protected TextView time;

    private Context mContext;
    XfmTicketAdapter.Callback callback;

    public TicketListHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener, XfmTicketAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_ticket_list, parent, false));
        ButterKnife.bind(this, itemView);
        this.mContext = c;
        this.callback = callback;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(TicketBean bean, int position) {
        // Card type "xr001" gets the new-ticket background with red text; any other type, null
        // included, gets the other background with blue text.
        if (TextUtils.equals(bean.getCardType(), "xr001")) {
            item.setBackgroundResource(R.mipmap.xfm_ticket_new_icon);
            using.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            item.setBackgroundResource(R.mipmap.xfm_ticket_jing_icon);
            using.setTextColor(mContext.getResources().getColor(R.color.blue));
        }
        money.setText(StringUtil.getFullMoney(bean.getMoney()) + "元");
        // A range needs both dates; otherwise the text is cleared so a recycled row does not keep
        // an earlier ticket's dates.
        if (bean.getCreateTime() != null && bean.getEndTime() != null) {
            time.setText("有效期：" + TimeUtil.getDateToDot(bean.getCreateTime().getTime()) + " - " + TimeUtil.getDateToDot(bean.getEndTime().getTime()));
        } else {
            time.setText("");
        }
        using.setOnClickListener(new View.OnClickListener() {

            // A new listener is set on each bind and captures this bean, so the use button reports
            // the row's current ticket; without a callback nothing happens.
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.useTicket(bean.getCardId(), bean.getMoney());
                }
            }
        });
        item.setTag(R.id.item_ticket_list, position);
    }
}
