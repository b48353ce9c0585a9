/*
 * Binds shop categories to a list widget. Each item_classify_list row shows the category name and
 * has its icon loaded through GlideImageUtil. A null list counts as zero rows.
 */
package com.dradero.xfm.activity.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.utils.GlideImageUtil;

import java.util.List;

public class ClassifyListAdapter extends BaseAdapter {
    Context context;
    private List<JmbStoreCategory> datas;
    private int curIndex = -1;

    public ClassifyListAdapter(Context context, List<JmbStoreCategory> items) {
        this.context = context;
        this.datas = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than a NullPointerException, so getView is then
        // never asked for any position.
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
        View v = LayoutInflater.from(context).inflate(R.layout.item_classify_list, null);
        ImageView iconImg = v.findViewById(R.id.item_classify_icon);
        TextView titleView = v.findViewById(R.id.item_classify_title);
        // Name and icon are read from the same position, so the list must hold no null entries; a
        // null item would throw on getName().
        titleView.setText(datas.get(position).getName());
        GlideImageUtil.loadImage(iconImg, datas.get(position).getIcon(), R.color.transparent, R.color.transparent);
        return v;
    }

}
