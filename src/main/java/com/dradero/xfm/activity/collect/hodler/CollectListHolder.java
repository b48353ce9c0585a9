/*
 * Row view for one collected product: it inflates item_collect_list, binds its views with
 * ButterKnife and attaches the adapter's shared click listener once, at construction. set fills
 * the image, title, date and price on each bind. It also records the row position that
 * XfmCollectAdapter.onClickEvent reads back.
 */
package com.dradero.xfm.activity.collect.hodler;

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
import com.dradero.xfm.activity.collect.bean.CollectBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.TimeUtil;

public class CollectListHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.item_collect_list)
    protected RelativeLayout item;
    @BindView(R.id.item_collect_img)
    protected ImageView img;
    @BindView(R.id.item_collect_title)
    protected TextView title;
    @BindView(R.id.item_collect_time)
    protected TextView time;
    @BindView(R.id.item_collect_price)
    protected TextView price;
    private Context mContext;

    public CollectListHolder(Context context, LayoutInflater inflater, ViewGroup parent, View.OnClickListener clickListener) {
        super(inflater.inflate(R.layout.item_collect_list, parent, false));
        // The binding must run before item is used below, or item is still null.
        ButterKnife.bind(this, itemView);
        mContext = context;
        // With a null listener, no click listener is set on the row.
        if(clickListener != null){
            item.setOnClickListener(clickListener);
        }
        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void set(CollectBean bean, int postion) {
        // The same default mipmap serves as both the placeholder and the fallback image.
        GlideImageUtil.loadImageCrop(img, bean.getProductPic(), 5,
                R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
        title.setText(bean.getProductName());
        if(bean.getCreateTime() != null){
            time.setText(TimeUtil.getDateToString(bean.getCreateTime().getTime()));
        } else {
            time.setText("");
        }
        price.setText(StringUtil.getPrice(bean.getProductPrice()));

        // Keyed by the row's own id, which is the key the adapter passes to getTag. It is
        // rewritten on every bind because a recycled holder moves between positions.
        item.setTag(R.id.item_collect_list, Integer.valueOf(postion));
    }
}
