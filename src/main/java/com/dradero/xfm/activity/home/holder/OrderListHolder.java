/*
 * Binds one order entry to a row of a RecyclerView order list and routes the row's action buttons
 * to MyOrderAdapter.Callback. The constructor inflates the row layout and has ButterKnife fill the
 * view fields. set must then be called on every bind: it fills in the text, chooses which buttons
 * show from the order status string, and installs new click handlers that read the same bean. The
 * row's own click listener is shared, and it finds the adapter position through a view tag written
 * at the end of set.
 */
package com.dradero.xfm.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.adapter.MyOrderAdapter;
import com.dradero.xfm.activity.home.bean.OrderList;
import com.dradero.xfm.utils.GlideImageUtil;

import java.util.List;
import java.util.Map;

public class OrderListHolder extends RecyclerView.ViewHolder {


    /**
     * Each view field is null until ButterKnife.bind runs in the constructor. The fields are
     * protected so that the binding class in this package can assign them.
     */
    @BindView(R.id.item_order_list)
    protected RelativeLayout item;
    @BindView(R.id.item_order_img)
    protected ImageView img;
    @BindView(R.id.item_order_name)
    protected TextView title;
    @BindView(R.id.item_order_price)
    protected TextView price;
    @BindView(R.id.item_order_status)
    protected TextView tv_status;
    @BindView(R.id.item_order_sub_title)
    protected TextView subTitle;
    @BindView(R.id.item_order_total)
    protected TextView total;
    @BindView(R.id.item_order_btn_layout)
    protected RelativeLayout btn_lay;
    @BindView(R.id.item_order_cancel)
    protected TextView btn_cancel;
    @BindView(R.id.item_order_submit)
    protected TextView btn_submit;

    private Context mContext;
    /**
     * May be null. Both button handlers check it before calling out, so without a callback the
     * buttons do nothing.
     */
    private MyOrderAdapter.Callback callback;

    public OrderListHolder(Context mContext, LayoutInflater inflater,
                           ViewGroup parent, View.OnClickListener clickListener, MyOrderAdapter.Callback listener) {
        super(inflater.inflate(R.layout.item_order_list, parent, false));
        // Must come after super, which sets itemView from the inflated layout, and before any use
        // of the view fields.
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.callback = listener;
        // With a null listener the row itself gets no click handler here; the buttons are wired
        // separately in set.
        if (null != clickListener) {
            item.setOnClickListener(clickListener);
        }
    }

    /**
     * Rows are recycled, so every status branch below sets the visibility of all three button
     * views. Leaving one out would keep the state of whatever order this row showed last.
     */
    public void set(final OrderList bean, int position) {
        GlideImageUtil.loadImageCrop(img,bean.getProductPic(),5,R.color.image_bg,R.color.image_bg);
        title.setText(bean.getProductName());
        // Example: attribute JSON whose entries have the values red and L shows 规格：red/L.
        subTitle.setText("规格：" + getSubTitle(bean.getProductAttr()));
        // With price 12.5 and quantity 2 this shows ￥12.5 x 2. The total line below uses the pay
        // amount, not price times quantity.
        price.setText("￥" + bean.getProductPrice() + " x " + bean.getProductQuantity());
        total.setText("共" + bean.getProductQuantity() + "件商品 合计：￥" + bean.getPayAmount());

        // Final so the submit handler can capture it. TextUtils.equals lets a null status match
        // none of the codes, so null reaches the last branch.
        final String status = bean.getStatus();
        // Status 0 shows both buttons, cancel and pay.
        if (TextUtils.equals(status, "0")) {
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);

            btn_cancel.setBackgroundResource(R.drawable.xfm_submit_gary_line);
            btn_cancel.setTextColor(mContext.getResources().getColor(R.color.black_333));
            btn_cancel.setText("取消订单");

            btn_submit.setBackgroundResource(R.drawable.xfm_submit_red_line);
            btn_submit.setTextColor(mContext.getResources().getColor(R.color.xfm_btn_red));
            btn_submit.setText("立即付款");

            tv_status.setText("等待买家付款");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.xfm_btn_red));

        } else if (TextUtils.equals(status, "1")) {
            // Statuses 1, 3 and 6 and the fallback all hide the whole button bar and differ only
            // in the status text.
            btn_lay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);

            tv_status.setText("等待卖家发货");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.xfm_btn_red));

        } else if (TextUtils.equals(status, "2")) {
            // Status 2 shows only the submit button, relabelled to confirm receipt, with the same
            // red styling as in status 0.
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);

            btn_submit.setBackgroundResource(R.drawable.xfm_submit_red_line);
            btn_submit.setTextColor(mContext.getResources().getColor(R.color.xfm_btn_red));
            btn_submit.setText("确认收货");

            tv_status.setText("等待买家收货");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.xfm_btn_red));

        } else if(TextUtils.equals(status,"3")){
            btn_lay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            tv_status.setText("订单已完成");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.xfm_btn_red));

        }else if(TextUtils.equals(status, "6")){
            btn_lay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);

            tv_status.setText("订单已退款");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.xfm_btn_red));
        }else{
            // Any status not listed above, including null, is shown as cancelled.
            btn_lay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            tv_status.setText("订单已取消");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.xfm_btn_red));
        }

        // Handlers are replaced on each bind so they close over the current bean, not one from an
        // earlier bind of this recycled row.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.cancelOrder(bean.getOrderId());
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) return;

                // Status 0 starts payment with the pay amount, order serial and business type. Any
                // other status confirms receipt by order id; the button is visible only in status
                // 0 or 2.
                if (TextUtils.equals(status, "0")) {
                    callback.payMoney(bean.getPayAmount(), bean.getOrderSn(), bean.getBusinessType());
                } else
                    callback.submitGoods(bean.getOrderId());
            }
        });

        // Stores the adapter position under the row's id as key, so the shared row click listener
        // can tell which row was tapped.
        item.setTag(R.id.item_order_list, position);
    }

    /**
     * Parses data as a JSON array of objects and joins each object's value field with slashes.
     * Gson with List.class yields plain maps, so only string-key lookups are made. Null or empty
     * input makes Gson return null, which gives an empty builder. An object without a value key
     * appends the text null.
     */
    private StringBuilder getSubTitle(String data) {
        Gson gson = new Gson();
        List<Map<String, String>> listProduct = gson.fromJson(data, List.class);
        StringBuilder str = new StringBuilder();
        if (listProduct == null)
            return str;
        for (int i = 0; i < listProduct.size(); i++) {
            str.append(listProduct.get(i).get("value"));
            // The separator goes only between entries, so a single entry has no slash.
            if (i != listProduct.size() - 1)
                str.append("/");
        }
        return str;
    }

}
