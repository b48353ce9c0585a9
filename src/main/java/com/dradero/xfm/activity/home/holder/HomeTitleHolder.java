/*
 * Inflates the title row of the home list into a holder that binds no views and sets no click
 * handling, keeping only the context.
 */
package com.dradero.xfm.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dradero.xfm.R;

public class HomeTitleHolder extends RecyclerView.ViewHolder {
    private Context mContext;

    public HomeTitleHolder(Context context, LayoutInflater inflater, ViewGroup parent,
                           View.OnClickListener listener) {
        // attachToRoot is false because RecyclerView adds the row itself.
        super(inflater.inflate(R.layout.item_home_title, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = context;
    }
}
