/*
 * Adapts a possibly null list of any type to one-line text rows for a list dialog, reusing
 * recycled row views and taking each row's text from itemTitle() or String.valueOf.
 */
package com.dradero.xfm.utils.dialog.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of OneItemDialog, in list order: one line each, the row's itemTitle() when it is an
 * IOneDialogData, else its toString().
 */
public class OneItemDialogAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<T> datas;

    public OneItemDialogAdapter(Context context, List<T> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never asked for a position.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always one this adapter inflated from simple_list_item_1, whose root
        // is a TextView, so the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        T item = getItem(position);
        // String.valueOf turns a null element into the text "null" instead of throwing.
        view.setText(item instanceof IOneDialogData ? ((IOneDialogData) item).itemTitle() : String.valueOf(item));
        return view;
    }
}
