/*
 * Shows one goods card in the home list. The constructor binds the card views, attaches the
 * optional click listener and rounds the card background. setMallHome fills the image, name,
 * current and original price, sales text and position tag from a GoodsListBean.
 */
package com.dradero.xfm.activity.home.holder;

import android.content.Context;
import android.graphics.Paint;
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
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.StringUtil;

/**
 * 类介绍：商城列表
 */
public class HomeGoodsListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_home_list_item)
    protected RelativeLayout item;
    @BindView(R.id.item_home_list_img)
    protected ImageView img;
    @BindView(R.id.item_home_list_name)
    protected TextView title;
    @BindView(R.id.item_home_list_price)
    protected TextView price;
    @BindView(R.id.item_home_list_price2)
    protected TextView price2;
    @BindView(R.id.item_home_list_number)
    protected TextView number;

    public HomeGoodsListHolder(Context context, LayoutInflater inflater, ViewGroup parent,
                               View.OnClickListener listener) {
        super(inflater.inflate(R.layout.item_home_goods_list, parent, false));
        ButterKnife.bind(this, itemView);
        if (listener != null) {
            item.setOnClickListener(listener);
        }
        GradientDrawableUtils.setBackgroundColor(item,-1,5);
    }

    public void setMallHome(GoodsListBean data, int position) {
        GlideImageUtil.loadImageCropTLR(img, data.getPic(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(data.getName());
        price.setText(StringUtil.getSmallPrice(data.getPrice()));
        price2.setText(StringUtil.getSmallPrice(data.getOriginalPrice()));
        // OR-ing in the strike-through bit keeps the other paint flags, and repeating it on later
        // binds of a recycled holder leaves it set rather than toggling it.
        price2.getPaint().setFlags(price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        number.setText(data.getSale() + "人付款");
        // The position is stored under the item's own id so the shared listener can read it back
        // with getTag(R.id.item_home_list_item). It is rewritten on each bind because the holder
        // is reused.
        item.setTag(R.id.item_home_list_item, position);
    }
}
