/*
 * Inflates the item_home_vip row of the home list and makes its item_home_advert layout clickable
 * through the shared listener when one is given.
 */
package com.dradero.xfm.activity.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;

public class HomeVipHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_home_advert)
    protected LinearLayout item;
    /**
     * Kept from the constructor; nothing else in this holder reads it.
     */
    private Context mContext;

    public HomeVipHolder(Context context, LayoutInflater inflater, ViewGroup parent,
                              View.OnClickListener listener) {
        super(inflater.inflate(R.layout.item_home_vip, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = context;
        // Without a listener, the layout gets no click handler from this holder.
        if (listener != null) {
            item.setOnClickListener(listener);
        }
    }

}
