/*
 * Shows each SeriesBean of the caller's list by its name, in the same row layout the car model
 * list uses. Rows are inflated only when no recycled view is passed, and each row id equals its
 * position.
 */
package com.dradero.xfm.activity.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.bean.SeriesBean;

import java.util.ArrayList;

/**
 * Lists the series of one brand by name.
 */
public class CarSeriesAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference and never changed here; getCount and getItem read it directly, so
     * positions always index this list.
     */
    private ArrayList<SeriesBean> datas;

    public CarSeriesAdapter(Context context, ArrayList<SeriesBean> items) {
        this.context = context;
        this.datas = items;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_car_name_row, parent, false);
        }
        TextView nameView = v.findViewById(R.id.car_name_row_text);
        // A null name leaves the row blank instead of failing.
        nameView.setText(datas.get(position).getName());
        return v;
    }
}
