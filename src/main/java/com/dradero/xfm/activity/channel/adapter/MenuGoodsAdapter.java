/*
 * Lists ordered menu items in a list widget. Each item_menu_goods row shows the item's name, its
 * quantity followed by the 份 unit suffix, and its price formatted by StringUtil.getPrice.
 */
package com.dradero.xfm.activity.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.bean.MenuGoods;
import com.dradero.xfm.utils.StringUtil;

import java.util.List;

public class MenuGoodsAdapter extends BaseAdapter {
    Context context;
    private List<MenuGoods> datas;
    private int curIndex = -1;

    public MenuGoodsAdapter(Context context, List<MenuGoods> items) {
        this.context = context;
        this.datas = items;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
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
        View v = LayoutInflater.from(context).inflate(R.layout.item_menu_goods, null);
        TextView titleView = v.findViewById(R.id.item_goods_title);
        TextView numberView = v.findViewById(R.id.item_goods_number);
        TextView priceView = v.findViewById(R.id.item_goods_price);
        titleView.setText(datas.get(position).getName());
        // Concatenating with the suffix makes this the CharSequence overload of setText; for
        // example, a num of 2 shows as 2份.
        numberView.setText(datas.get(position).getNum() + "份");
        // The price passes through StringUtil.getPrice rather than being shown raw, so every row
        // uses the same price format.
        priceView.setText(StringUtil.getPrice(datas.get(position).getPrice()));
        return v;
    }

}
