/*
 * Inflates one store row, binds its views through ButterKnife and fills them from a CarStoreBean.
 * The click listener from the adapter goes on the root layout. set() stores the row position as a
 * tag under that same layout id, which the adapter's onClickEvent reads back to find the tapped
 * bean.
 */
package com.dradero.xfm.activity.car.holder;

import android.content.Context;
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
import com.dradero.xfm.activity.car.adapter.CarStoreAdapter;
import com.dradero.xfm.activity.car.bean.CarStoreBean;
import com.dradero.xfm.utils.GlideImageUtil;

public class CarStoreHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    @BindView(R.id.item_car_store)
    protected RelativeLayout item;
    @BindView(R.id.item_car_store_icon)
    protected ImageView icon;
    @BindView(R.id.item_car_store_name)
    protected TextView name;
    @BindView(R.id.item_car_store_address)
    protected TextView address;

    CarStoreAdapter.Callback callback;

    public CarStoreHolder(Context context, LayoutInflater inflater, ViewGroup parent, View.OnClickListener clickListener, CarStoreAdapter.Callback callback) {
        super(inflater.inflate(R.layout.item_car_store, parent, false));
        // Binding must follow super(), which creates itemView, and come before item is used below;
        // otherwise item would still be null.
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.callback = callback;
        // With a null listener the row simply does not react to taps.
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(CarStoreBean bean, int position) {
        // The facade image URL is handed to GlideImageUtil, which loads it into the icon view.
        GlideImageUtil.loadImage(icon, bean.getFacadePic());
        name.setText(bean.getStoreName());
        address.setText(bean.getStoreAddress());
        // Rewritten on every bind because a recycled holder moves to new positions; a stale tag
        // would report the wrong store.
        item.setTag(R.id.item_car_store, position);
    }

}
