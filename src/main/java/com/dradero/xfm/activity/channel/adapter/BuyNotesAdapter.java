/*
 * Feeds a list widget with rows of key/value notes. getCount reports the list size and treats a
 * null list as empty. getView inflates item_buy_notes and fills its title with each note's key and
 * its content with its value.
 */
package com.dradero.xfm.activity.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.bean.BuyNotes;

import java.util.List;

public class BuyNotesAdapter extends BaseAdapter {
    Context context;
    private List<BuyNotes> datas;
    private int curIndex = -1;

    public BuyNotesAdapter(Context context, List<BuyNotes> items) {
        this.context = context;
        this.datas = items;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_buy_notes, null);
        TextView titleView = v.findViewById(R.id.item_notes_title);
        TextView contentView = v.findViewById(R.id.item_notes_content);
        // The position comes from the widget and must be below getCount(), so the list must not be
        // replaced or shrunk while the widget is showing it.
        titleView.setText(datas.get(position).getKey());
        contentView.setText(datas.get(position).getValue());
        return v;
    }

}
