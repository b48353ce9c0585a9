/*
 * Shows one store in a channel list: its facade picture, name, star score and rating bar,
 * distance, category names, and up to two featured products with current and struck-through
 * original prices. The constructor inflates the row and binds views through ButterKnife, and
 * setChannel fills them from a StoreChannelBean on every bind. Tapping a product panel opens
 * StoreGoodsDetailActivity with that product's id under the key car_obj_key. Row taps go to the
 * listener passed in, which can read the position stored as the row's tag.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.StoreGoodsDetailActivity;
import com.dradero.xfm.activity.channel.bean.StoreChannelBean;
import com.dradero.xfm.activity.channel.bean.StoreProduct;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LocationUtils;

import java.util.ArrayList;

public class ChannelListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_channel_list)
    protected RelativeLayout item;
    @BindView(R.id.item_channel_icon)
    protected ImageView store_icon;
    @BindView(R.id.item_channel_name)
    protected TextView store_name;
    @BindView(R.id.item_channel_rating)
    protected RatingBar store_rating;
    @BindView(R.id.item_channel_show)
    protected TextView store_show;
    @BindView(R.id.item_channel_major)
    protected TextView store_major;
    @BindView(R.id.item_channel_location)
    protected TextView location;
    @BindView(R.id.item_channel_goods_layout1)
    protected LinearLayout one_layout;
    @BindView(R.id.item_channel_one_price1)
    protected TextView one_price1;
    @BindView(R.id.item_channel_one_price2)
    protected TextView one_price2;
    @BindView(R.id.item_channel_one_name)
    protected TextView one_name;
    @BindView(R.id.item_channel_goods_layout2)
    protected LinearLayout two_layout;
    @BindView(R.id.item_channel_two_price1)
    protected TextView two_price1;
    @BindView(R.id.item_channel_two_price2)
    protected TextView two_price2;
    @BindView(R.id.item_channel_two_name)
    protected TextView two_name;

    /**
     * Used only to start the product detail activity.
     */
    private Context context;

    public ChannelListHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_channel_list, parent, false));
        ButterKnife.bind(this, itemView);
        context = c;
        // Without a listener the row itself is not clickable, but the product panels still get
        // their own listeners in setChannel.
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void setChannel(final StoreChannelBean bean, int position) {

        GlideImageUtil.loadImage(store_icon, bean.getFacadePic());
        store_name.setText(bean.getStoreName());
        // The star value arrives as a string. The same text drives both the score label, with a
        // suffix appended, and the rating bar, so it has to parse as a float.
        store_show.setText(bean.getStar() + "分");
        store_rating.setRating(Float.parseFloat(bean.getStar()));

        // A distance of zero or less hides the label. Otherwise the value is truncated to a whole
        // number before LocationUtils formats it; for example, 812.9 is passed as 812.
        if (bean.getDistance() > 0) {
            location.setText(LocationUtils.getDistanceText((int) bean.getDistance()));
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }

        ArrayList<JmbStoreCategory> categoryList = bean.getCategoryList();
        // Each category name is followed by three spaces, so categories A and B give "A   B   ". A
        // null or empty list sets empty text.
        StringBuffer strBuf = new StringBuffer();
        if (categoryList != null && categoryList.size() > 0) {
            for (JmbStoreCategory category : categoryList) {
                strBuf.append(category.getName() + "   ");
            }
        }
        store_major.setText(strBuf);

        ArrayList<StoreProduct> productList = bean.getOfflineProductList();
        // The three checks below are exclusive: no products hides both panels, one product fills
        // only the first panel, and two or more fill both and ignore the rest.
        if (productList == null || productList.size() == 0) {
            one_layout.setVisibility(View.GONE);
            two_layout.setVisibility(View.GONE);
        }
        if (productList != null && productList.size() == 1) {
            one_layout.setVisibility(View.VISIBLE);
            two_layout.setVisibility(View.GONE);
            one_name.setText(productList.get(0).getName());
            one_price1.setText("￥" + productList.get(0).getPrice());
            one_price2.setText("￥" + productList.get(0).getOriginalPrice());
            // Strike-through is OR-ed into the existing paint flags, keeping the view's other
            // flags intact.
            one_price2.getPaint().setFlags(one_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (productList != null && productList.size() >= 2) {
            one_layout.setVisibility(View.VISIBLE);
            two_layout.setVisibility(View.VISIBLE);
            one_name.setText(productList.get(0).getName());
            one_price1.setText("￥" + productList.get(0).getPrice());
            one_price2.setText("￥" + productList.get(0).getOriginalPrice());
            one_price2.getPaint().setFlags(one_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            two_name.setText(productList.get(1).getName());
            two_price1.setText("￥" + productList.get(1).getPrice());
            two_price2.setText("￥" + productList.get(1).getOriginalPrice());
            two_price2.getPaint().setFlags(two_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Each listener looks up its product in the bean's list at tap time, index 0 here and
        // index 1 below, so the id sent matches the product shown in that panel.
        one_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("car_obj_key", bean.getOfflineProductList().get(0).getId());
                IntentUtil.gotoActivity(context, StoreGoodsDetailActivity.class, bundle);
            }
        });

        two_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("car_obj_key", bean.getOfflineProductList().get(1).getId());
                IntentUtil.gotoActivity(context, StoreGoodsDetailActivity.class, bundle);
            }
        });

        // Stores the adapter position under the row's id for the shared click listener to read.
        item.setTag(R.id.item_channel_list, position);
    }

}
