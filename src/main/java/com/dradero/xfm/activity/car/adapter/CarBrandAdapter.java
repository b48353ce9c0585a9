package com.dradero.xfm.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.bean.CarBrand;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists car brands in the server's order, which is sorted by index letter. The first brand of each
 * letter shows the letter above its name.
 */
public class CarBrandAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CarBrand> datas;
    /**
     * Index letter to the position of its first brand.
     */
    private HashMap<String, Integer> cityMap = new HashMap<>();

    public CarBrandAdapter(Context context, ArrayList<CarBrand> items) {
        this.context = context;
        this.datas = items;
        for (int i = 0; i < datas.size(); i++) {
            String letter = getLetter(i);
            if (!cityMap.containsKey(letter)) {
                cityMap.put(letter, i);
            }
        }
    }

    /**
     * Used by the letter bar to jump to a letter's first brand.
     */
    public HashMap<String, Integer> getCityMap() {
        return cityMap;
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
            v = LayoutInflater.from(context).inflate(R.layout.item_car_brand_row, parent, false);
        }
        TextView letterView = v.findViewById(R.id.car_brand_row_letter);
        TextView nameView = v.findViewById(R.id.car_brand_row_name);
        String letter = getLetter(position);
        // The letter heads only the first brand of its group.
        if (position == 0 || !TextUtils.equals(letter, getLetter(position - 1))) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(letter);
        } else {
            letterView.setVisibility(View.GONE);
        }
        nameView.setText(datas.get(position).getName());
        return v;
    }

    /**
     * Upper-case index letter; brands without one are grouped under "#".
     */
    private String getLetter(int position) {
        String letter = datas.get(position).getFirstLetter();
        if (TextUtils.isEmpty(letter)) {
            return "#";
        }
        return letter.substring(0, 1).toUpperCase();
    }
}
