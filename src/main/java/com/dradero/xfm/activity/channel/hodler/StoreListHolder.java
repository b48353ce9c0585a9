/*
 * Binds one store-list row. The constructor inflates the row layout, lets ButterKnife fill the
 * annotated view fields, and attaches an optional shared click listener. set() fills those views
 * from a StoreListBean and tags the row with its adapter position, so that shared listener can
 * read back which row was tapped.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.adapter.StoreListAdapter;
import com.dradero.xfm.activity.channel.bean.StoreListBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.StringUtil;

public class StoreListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_store_list)
    protected RelativeLayout item;
    @BindView(R.id.item_store_icon)
    protected ImageView icon;
    @BindView(R.id.item_store_name)
    protected TextView name;
    @BindView(R.id.item_store_price1)
    protected TextView price1;
    @BindView(R.id.item_store_price2)
    protected TextView price2;
    @BindView(R.id.item_store_sale)
    protected TextView sale;


    private Context context;
    private StoreListAdapter.Callback callback;

    public StoreListHolder(Context c, LayoutInflater inflater, ViewGroup parent,
                           View.OnClickListener listener,
                           StoreListAdapter.Callback callback) {
        // False leaves the inflated row unattached to parent, because RecyclerView attaches item
        // views itself.
        super(inflater.inflate(R.layout.item_store_list, parent, false));
        // ButterKnife.bind finds StoreListHolder_ViewBinding by this class's name and fills the
        // annotated fields, so every view field is null before this line.
        ButterKnife.bind(this, itemView);
        this.context = c;
        this.callback = callback;

        // With a null listener the row root gets no click handler, and set() still stores its
        // position tag.
        if (listener != null) {
            item.setOnClickListener(listener);
        }
    }

    public void set(StoreListBean storeListBean, int position) {
        GlideImageUtil.loadImageCrop(icon, storeListBean.getPic(), 5, R.color.image_bg, R.color.image_bg);
        name.setText(storeListBean.getName());
        price1.setText(StringUtil.getSmallPrice(storeListBean.getPrice()));
        price2.setText(StringUtil.getSmallPrice(storeListBean.getOriginalPrice()));
        // ORing in the strike-through flag is idempotent, so a recycled row bound many times keeps
        // the same paint flags, and the original price shows struck through.
        price2.getPaint().setFlags(price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        sale.setText("已售" + storeListBean.getSale());

        // Keyed by the row's own id so the tag does not collide with other tags; set() must run
        // before a click so the listener finds the current position.
        item.setTag(R.id.item_store_list, position);
    }


}
