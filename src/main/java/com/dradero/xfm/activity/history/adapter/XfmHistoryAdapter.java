/*
 * Feeds an AdapterView one row per product, showing the product name with each non-overlapping
 * occurrence of the search word colored red. The list and the search word are fixed when the
 * adapter is built. Rows are inflated once and then reused through convertView.
 */
package com.dradero.xfm.activity.history.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.bean.GoodsListBean;

import java.util.ArrayList;

/**
 * Search suggestions: one product name a row, with the search word marked in red.
 */
public class XfmHistoryAdapter<T extends GoodsListBean> extends BaseAdapter {
    private Context context;
    private ArrayList<T> datas;
    private String searchWord;

    public XfmHistoryAdapter(Context context, ArrayList<T> items, String searchWord) {
        this.context = context;
        this.datas = items;
        this.searchWord = searchWord;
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
        // The position doubles as the id, so ids stay tied to items only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text is fully replaced below, so no span from an
        // earlier row carries over.
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_goods_history_row, parent, false);
        }
        TextView nameView = v.findViewById(R.id.goods_history_row_name);
        String name = datas.get(position).getName();
        // A null name becomes an empty row, since SpannableString cannot be built from null.
        if (name == null) {
            name = "";
        }
        SpannableString text = new SpannableString(name);
        // Every occurrence of the word is marked.
        if (!TextUtils.isEmpty(searchWord)) {
            int color = ContextCompat.getColor(context, R.color.red);
            int start = name.indexOf(searchWord);
            while (start >= 0) {
                text.setSpan(new ForegroundColorSpan(color), start, start + searchWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of each match, so matches never overlap: for
                // the name "aaa" and the word "aa", only 0..2 is marked.
                start = name.indexOf(searchWord, start + searchWord.length());
            }
        }
        nameView.setText(text);
        return v;
    }
}
