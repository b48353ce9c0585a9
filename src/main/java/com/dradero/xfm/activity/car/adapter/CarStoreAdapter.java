/*
 * Shows a list of car stores in a RecyclerView and reports which store the user tapped. Rows whose
 * view type is 16 get a CarStoreHolder, and any other type falls back to the base adapter. The
 * holder tags its root layout with the row position. onClickEvent reads that tag back, looks up
 * the bean in mAppList and hands its store id to the callback.
 */
package com.dradero.xfm.activity.car.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.bean.CarStoreBean;
import com.dradero.xfm.activity.car.holder.CarStoreHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class CarStoreAdapter extends BaseRecyclerClickViewAdapter<CarStoreBean> {

    private Callback callback;

    public static final byte NB_ITEM_VIEW_TYPE_STORE = 16;

    @Override
    protected void onClickEvent(View v) {
        // With no callback, clicks are dropped before the tag is read.
        if (callback == null) return;
        if (v.getId() == R.id.item_car_store) {
            // The tag is the Integer that CarStoreHolder.set stores under the same id on each
            // bind, so it matches the row's current position.
            int pos = (int) v.getTag(R.id.item_car_store);
            CarStoreBean bean = mAppList.get(pos);
            callback.selectorItemStore(bean.getStoreId());
        }
    }

    public CarStoreAdapter(Context context, ArrayList<CarStoreBean> list, Callback callback) {
        super(context, list);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_STORE:
                return new CarStoreHolder(mContext, mInflater, parent, clickListenerMonitor, callback);

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Store rows are filled before the base class binds, and rows of any other type go only to
        // the base class.
        if (getItemViewType(position) == NB_ITEM_VIEW_TYPE_STORE) {
            CarStoreHolder carStoreHolder = (CarStoreHolder) holder;
            carStoreHolder.set(mAppList.get(position), position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each bean, so every bean must have it set; beans built by
        // CarStorePresenter.dataConvert carry 16.
        return mAppList.get(position).getItemViewType();
    }

    public interface Callback {
        void selectorItemStore(String storeId);
    }
}
