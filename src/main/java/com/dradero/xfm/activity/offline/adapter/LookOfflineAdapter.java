/*
 * Feeds an AdapterView from a BaseAdapter, with one row per JmbStoreCategory. Each row shows the
 * category icon, loaded through GlideImageUtil, and the category name. The list is kept by
 * reference from the constructor and read by position in getView.
 */
package com.dradero.xfm.activity.offline.adapter;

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

public class LookOfflineAdapter extends BaseAdapter{

	Context context;
    private List<JmbStoreCategory> datas;

    /**
     * Starts at -1 and keeps that value until setSelectIndex stores another index.
     */
    private int curIndex = -1;

    public LookOfflineAdapter(Context context, List<JmbStoreCategory> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing on size().
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int posotion) {
        return null;
    }

    @Override
    public long getItemId(int posotion) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a new row from item_offline_show and fills its image and text views.
        View v =  LayoutInflater.from(context).inflate(R.layout.item_offline_show, null);
        ImageView img = (ImageView) v.findViewById(R.id.item_show_img);
        TextView tv = (TextView) v.findViewById(R.id.item_show_tv);

        // Icon and name are read from the same list entry, and the position must lie below
        // getCount().
        GlideImageUtil.loadImage(img, datas.get(position).getIcon(), R.color.transparent, R.color.transparent);
        tv.setText(datas.get(position).getName());
        return v;
    }

    public void setSelectIndex(int i) {
        curIndex = i;
    }

}
