/*
 * Feeds a grid with plain strings from the caller's list, one label per cell, reusing recycled
 * cells and using the position as item id.
 */
package com.dradero.xfm.activity.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradero.xfm.R;

import java.util.List;

/**
 * Grid of a store's category names.
 */
public class ItemInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the adapter only reads it.
     */
    private List<String> datas;

    public ItemInfoAdapter(Context context, List<String> items) {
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
            // Inflating against the parent without attaching gives the cell layout params from the
            // grid.
            v = LayoutInflater.from(context).inflate(R.layout.item_store_info_label, parent, false);
        }
        TextView labelView = v.findViewById(R.id.store_info_label_text);
        // Recycled cells get their text replaced here, so no old label survives a scroll.
        labelView.setText(datas.get(position));
        return v;
    }
}
