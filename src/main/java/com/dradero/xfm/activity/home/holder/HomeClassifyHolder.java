/*
 * Builds the fixed classify row of the home list. The constructor inflates item_home_classify and
 * binds fourteen LinearLayout tiles. When a listener is given, it gives every tile that same
 * listener. No per-row data is bound, so the row shows what the layout defines.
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

/**
 * 类介绍：头部分类
 */
public class HomeClassifyHolder extends RecyclerView.ViewHolder {
    /**
     * HomeClassifyHolder_ViewBinding assigns all fourteen tile fields by writing them directly, so
     * they must not become private.
     */
    @BindView(R.id.item_scan_classify_lay)
    protected LinearLayout scan;
    @BindView(R.id.item_payee_classify_lay)
    protected LinearLayout payee;
    @BindView(R.id.item_trans_classify_lay)
    protected LinearLayout trans;
    @BindView(R.id.item_wallet_classify_lay)
    protected LinearLayout wallet;
    @BindView(R.id.item_mall_channel_lay)
    protected LinearLayout mall;
    @BindView(R.id.item_cart_channel_lay)
    protected LinearLayout cart;
    @BindView(R.id.item_element_channel_lay1)
    protected LinearLayout lay1;
    @BindView(R.id.item_element_channel_lay2)
    protected LinearLayout lay2;
    @BindView(R.id.item_element_channel_lay3)
    protected LinearLayout lay3;
    @BindView(R.id.item_element_channel_lay4)
    protected LinearLayout lay4;
    @BindView(R.id.item_element_channel_lay5)
    protected LinearLayout lay5;
    @BindView(R.id.item_element_channel_lay6)
    protected LinearLayout lay6;
    @BindView(R.id.item_element_channel_lay7)
    protected LinearLayout lay7;
    @BindView(R.id.item_element_channel_lay8)
    protected LinearLayout lay8;
    /**
     * Stored from the constructor argument; nothing else in the holder reads it.
     */
    private Context mContext;

    /**
     * The listener receives every tile's clicks, and no tags are set on the tiles here, so it has
     * to tell them apart by the clicked view itself, for example by its id.
     */
    public HomeClassifyHolder(Context context, LayoutInflater inflater, ViewGroup parent,
                              View.OnClickListener listener) {
        super(inflater.inflate(R.layout.item_home_classify, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = context;
        // With a null listener, none of the tiles gets a click handler here.
        if (listener != null) {
            scan.setOnClickListener(listener);
            payee.setOnClickListener(listener);
            trans.setOnClickListener(listener);
            wallet.setOnClickListener(listener);
            mall.setOnClickListener(listener);
            cart.setOnClickListener(listener);
            lay1.setOnClickListener(listener);
            lay2.setOnClickListener(listener);
            lay3.setOnClickListener(listener);
            lay4.setOnClickListener(listener);
            lay5.setOnClickListener(listener);
            lay6.setOnClickListener(listener);
            lay7.setOnClickListener(listener);
            lay8.setOnClickListener(listener);
        }
    }

}
