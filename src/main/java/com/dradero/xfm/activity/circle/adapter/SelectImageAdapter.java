/*
 * Drives a grid of picked image paths followed by one extra add cell, building a fresh cell view
 * on every getView call. Cells below list.size() load the path at that index and show a delete
 * button. The delete button reports the cell's position to the registered deleteCallback. The
 * trailing cell shows the add icon until seven paths are present, then hides its image.
 */
package com.dradero.xfm.activity.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dradero.xfm.R;
import com.dradero.xfm.utils.GlideImageUtil;

import java.util.List;

public class SelectImageAdapter extends BaseAdapter {

    private deleteCallback callback;
    LayoutInflater layoutInflater;
    private Context context;
    private List<String> list;
    private ImageView mImageView;
    private ImageView mImageDel;

    public void setCallback(deleteCallback callback) {
        this.callback = callback;
    }

    public SelectImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra slot for the add cell, so an empty list still yields a single cell and seven
        // paths yield eight.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so mImageView and mImageDel end up pointing at the views of
        // whichever cell was built last.
        View view = layoutInflater.inflate(R.layout.item_select_image, null);
        mImageView = view.findViewById(R.id.item_image_add);
        mImageDel = view.findViewById(R.id.item_image_del);

        if (position < list.size()) {
            GlideImageUtil.loadImage(mImageView, list.get(position));
            mImageDel.setVisibility(View.VISIBLE);
        } else {
            // trailing "add" cell, hidden once the limit is reached
            mImageDel.setVisibility(View.GONE);
            // Sizes 0 to 6 show the add icon; at size 7 the trailing cell's image is hidden and
            // the cell is left blank.
            if (list.size() < 7) {
                mImageView.setBackgroundResource(R.mipmap.xfm_image_add);
            } else {
                mImageView.setVisibility(View.GONE);
            }
        }

        mImageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // For image cells the position equals the index into list, so the callback can
                    // remove list.get(position) directly; nothing happens when no callback is set.
                    callback.delete(position);
                }
            }
        });
        return view;

    }

    /**
     * Receives the list index of the image whose delete button was tapped.
     */
    public interface deleteCallback {
        public void delete(int postion);
    }

}
