/*
 * Holds a static title row inflated from item_channel_title; it declares no bound views, so after
 * construction there is nothing to set per position.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dradero.xfm.R;

public class ChannelTitleHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    public ChannelTitleHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_channel_title, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
    }
}
