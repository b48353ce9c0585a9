/*
 * Binds one offline order to a list row and sends the row's actions to an
 * OfflineListAdapter.Callback. The constructor inflates the row, binds its views through
 * ButterKnife and attaches the shared row click listener. set then runs on each bind. It picks the
 * status label and decides which of the cancel and submit buttons appear from the order's status.
 * It also wires store, cancel and submit clicks to the callback with the bean's ids and amounts.
 */
package com.dradero.xfm.activity.offline.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.offline.adapter.OfflineListAdapter;
import com.dradero.xfm.activity.offline.bean.OfflineListBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.StringUtil;

public class OfflineListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_offline_order_list)
    protected RelativeLayout item;
    @BindView(R.id.item_offline_order_store)
    protected TextView store;
    @BindView(R.id.item_offline_order_status)
    protected TextView status;
    @BindView(R.id.item_offline_order_img)
    protected ImageView icon;
    @BindView(R.id.item_offline_order_name)
    protected TextView name;
    @BindView(R.id.item_offline_order_number)
    protected TextView number;
    @BindView(R.id.item_offline_order_money)
    protected TextView money;
    @BindView(R.id.item_offline_order_cancel)
    protected TextView cancel;
    @BindView(R.id.item_offline_order_submit)
    protected TextView submit;

    private Context mContext;
    /**
     * Fixed for the holder's life and used by all three click listeners that set attaches.
     */
    private OfflineListAdapter.Callback callback;

    public OfflineListHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener, OfflineListAdapter.Callback callback) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params here.
        super(liFlater.inflate(R.layout.item_offline_order_list, parent, false));
        // Must follow super so itemView exists, and must precede any use of the @BindView fields,
        // which stay null until this runs.
        ButterKnife.bind(this, itemView);
        mContext = c;
        this.callback = callback;
        // With a null listener no row click is attached, but the store, cancel and submit
        // listeners from set still work.
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }

        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void set(final OfflineListBean bean, int position) {
        GlideImageUtil.loadImageCrop(icon, bean.getPic(), 5, R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
        store.setText(bean.getStoreName());
        name.setText(bean.getName());
        number.setText("数量：" + bean.getQuantity());
        money.setText("总价：" + StringUtil.getPrice(bean.getPayAmount()));

        // Every branch sets both buttons' visibility because a recycled row keeps whatever the
        // previous order left. Status 0 is the only case that shows cancel.
        if (bean.getStatus() == 0) {
            status.setText("待付款");
            cancel.setText("取消订单");
            submit.setText("立即付款");

            cancel.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        } else if (bean.getStatus() == 1) {
            // A return application on a status 1 order hides both buttons unless the application's
            // own status is 2. For example, an application with status 1 gives the refund label
            // and no buttons, while status 2 gives the usable label with submit shown.
            if (bean.getReturnApply() != null && bean.getReturnApply().getStatus() != 2) {
                status.setText("退款中");
                submit.setText("立即使用");

                cancel.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
            } else {
                status.setText("待使用");
                submit.setText("立即使用");

                cancel.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
            }
        } else if (bean.getStatus() == 2) {
            status.setText("已使用");
            cancel.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        } else if (bean.getStatus() == 3) {
            status.setText("已过期");
            cancel.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        } else if (bean.getStatus() == 5) {
            status.setText("已退款");
            cancel.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        } else {
            status.setText("已关闭");
            cancel.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        }

        // The listeners are replaced on every set so they capture the current bean; a recycled
        // holder would otherwise act on the previous order's ids.
        store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.selectorItemStore(bean.getStoreId());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.cancelOrder(bean.getId());
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is checked again at click time. Status 0 pays with amount, order
                // serial and business type, and status 1 verifies by code id. Other statuses never
                // show submit, so nothing runs for them.
                if (bean.getStatus() == 0) {
                    callback.payMoney(bean.getPayAmount(), bean.getOrderSn(), bean.getBusinessType());
                } else if (bean.getStatus() == 1) {
                    callback.verifyOrder(bean.getCodeId());
                }
            }
        });

        // Stores the adapter position under the row's own id, so the shared row listener can read
        // the clicked position back with getTag and the same key.
        item.setTag(R.id.item_offline_order_list, position);
    }
}
