/*
 * Shows the items of a purchase as ListView rows, one per ShoppingCart entry. Each row shows the
 * product name, price, attribute values, image, quantity and purchase limit. The minus and plus
 * buttons only report the row's position to a Callback, which decides how quantities change. Rows
 * are recycled via convertView, with a Holder kept in each view's tag. The list is kept by
 * reference, so the rows show whatever the caller's list holds when they are bound.
 */
package com.dradero.xfm.activity.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.shopping.bean.ShoppingCart;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.StringUtil;

import java.util.List;
import java.util.Map;

public class GoodsBuyAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShoppingCart> mList;
    private Callback callback;

    /**
     * Each method receives the row position, which is an index into the adapter's list.
     */
    public interface Callback{
        void minus(int i);
        void plus(int i);
    }

    public GoodsBuyAdapter(Context context, List<ShoppingCart> list, Callback callback) {
        mList = list;
        mContext = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a cart
        // entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A Holder is built only when a row is inflated and then rides in the view's tag, so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_good_buy_list, null);
            Holder holder = new Holder();
            findViewsFromXML(convertView, holder);
            convertView.setTag(holder);
        }
        Holder holder = (Holder) convertView.getTag();
        ShoppingCart cart = mList.get(position);
        // Binding happens on every call, fresh or recycled, so each row is overwritten with the
        // cart entry now at this position.
        setViews(convertView, cart, holder, position);
        return convertView;
    }

    private void setViews(View convertView, ShoppingCart cart, Holder holder, final int position) {
        holder.txtGoodsTitle.setText(cart.getProductName());
        holder.txtPrice.setText(StringUtil.getPrice(cart.getPrice()));
        holder.txtGoodsSubTitle.setText(getSubTitle(cart.getProductAttr()));
        GlideImageUtil.loadImage(holder.imgGoods, cart.getProductPic(), R.color.image_bg, R.color.image_bg);
        // Appending an empty string turns the quantity into text before it is set.
        holder.txtBuyNumber.setText(cart.getQuantity() + "");
        holder.buySign.setText("（最多购买" + cart.getMaxBuyNumber() + "件）");
        // Listeners are replaced on every bind so a recycled row reports its current position, not
        // the one it was first built for.
        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the buttons do nothing.
                if (GoodsBuyAdapter.this.callback != null){
                    GoodsBuyAdapter.this.callback.minus(position);
                }

            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GoodsBuyAdapter.this.callback != null){
                    GoodsBuyAdapter.this.callback.plus(position);
                }
            }
        });
    }

    private void findViewsFromXML(View view, Holder holder) {
        holder.imgGoods = (ImageView) view.findViewById(R.id.activity_confirm_order_goods_pic);
        holder.txtGoodsTitle = (TextView) view.findViewById(R.id.activity_confirm_order_goods_title);
        holder.txtGoodsSubTitle = (TextView) view.findViewById(R.id.activity_confirm_order_goods_sub_title);
        holder.txtPrice = (TextView) view.findViewById(R.id.activity_confirm_order_price);
        holder.buySign = (TextView) view.findViewById(R.id.activity_confirm_order_buy_num_title_sign);
        holder.btnMinus = (ImageView) view.findViewById(R.id.activity_confirm_order_btn_minus);
        holder.txtBuyNumber = (TextView) view.findViewById(R.id.activity_confirm_order_buy_number);
        holder.btnPlus = (ImageView) view.findViewById(R.id.activity_confirm_order_btn_plus);

    }

    /**
     * Parses the attribute JSON as a list of maps and joins each map's "value" with "/". For
     * example, [{"value":"Red"},{"value":"XL"}] becomes "Red/XL". A null parse result gives an
     * empty builder, and an entry without "value" appends "null".
     */
    private StringBuilder getSubTitle(String jsonData) {
        // With a raw List.class, Gson turns each JSON object into a map, so the value is read by
        // key rather than through a typed bean.
        List<Map<String,String>> list = new Gson().fromJson(jsonData, List.class);
        StringBuilder subTitle = new StringBuilder();
        if (list == null){
            return subTitle;
        }
        for (int i=0; i<list.size(); i++) {
            subTitle.append((Object) list.get(i).get("value"));
            // The separator goes only between entries, so one entry gives no "/".
            if (i != list.size()-1){
                subTitle.append("/");
            }
        }
        return subTitle;
    }


    /**
     * Caches a row's subviews.
     */
    class Holder {
        ImageView imgGoods;
        TextView txtGoodsTitle;
        TextView txtGoodsSubTitle;
        TextView txtPrice;

        TextView buySign;
        ImageView btnMinus;
        TextView txtBuyNumber;
        ImageView btnPlus;
    }
}
