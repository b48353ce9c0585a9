/*
 * Renders the store details header: facade picture, name, address, opening hours, category labels,
 * distance, and four action areas for phone, map, store code and ordering. The constructor
 * inflates the row, binds views with ButterKnife and stores the callback. set then fills the views
 * from a StoreInfo on each bind. Taps on the action areas pass fields of the bound bean to the
 * callback, and each tap does nothing when the callback is null.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.adapter.ItemInfoAdapter;
import com.dradero.xfm.activity.channel.adapter.StoreInfoAdapter;
import com.dradero.xfm.activity.channel.bean.StoreInfo;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_store_info)
    protected RelativeLayout item;
    @BindView(R.id.store_info_icon)
    protected ImageView icon;
    @BindView(R.id.store_info_name)
    protected TextView name;
    @BindView(R.id.store_info_address)
    protected TextView address;
    @BindView(R.id.store_info_location)
    protected TextView location;
    @BindView(R.id.store_info_time)
    protected TextView time;
    @BindView(R.id.store_info_label_layout)
    protected LinearLayout layout;
    @BindView(R.id.item_store_info_grid)
    protected MyGridView gridView;
    @BindView(R.id.store_info_map_layout)
    protected LinearLayout map_layout;
    @BindView(R.id.store_info_call_layout)
    protected LinearLayout call_layout;
    @BindView(R.id.item_store_info_code_layout)
    protected LinearLayout code_layout;
    @BindView(R.id.item_store_info_order_layout)
    protected LinearLayout order_layout;

    private Context context;
    private StoreInfoAdapter.Callback callback;

    public StoreInfoHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener, StoreInfoAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_store_info, parent, false));
        ButterKnife.bind(this, itemView);
        context = c;
        this.callback = callback;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(final StoreInfo bean, int position) {

        GlideImageUtil.loadImage(icon, bean.getFacadePic());
        name.setText(bean.getStoreName());
        address.setText(bean.getStoreAddress());
        // The opening-hours text always carries a fixed label prefix before the bean's value.
        time.setText("营业时间：" + bean.getBusinessHours());

        // Category labels are flattened to their names by getStrList for the grid adapter. With no
        // categories, the whole label area is hidden.
        if (bean.getCategoryList() != null && bean.getCategoryList().size() > 0) {
            layout.setVisibility(View.VISIBLE);
            ItemInfoAdapter adapter = new ItemInfoAdapter(context, getStrList(bean.getCategoryList()));
            gridView.setAdapter(adapter);
        } else {
            layout.setVisibility(View.GONE);
        }

        // A distance of zero or less hides the distance label entirely.
        if (bean.getDistance() > 0) {
            // Above 1000, the distance is shown in kilometres through StringUtil.getFormat1 with
            // any trailing ".0" cut off, so a result of "3.0" reads as 3km and "1.5" stays as
            // 1.5km.
            if (bean.getDistance() > 1000) {
                String _str = StringUtil.getFormat1(bean.getDistance() / 1000);
                if (_str.endsWith(".0")) {
                    location.setText("距离您" + TextUtils.substring(_str, 0, _str.length() - 2) + "km");
                } else {
                    location.setText("距离您" + _str + "km");
                }
            } else {
                // Up to and including 1000, the value is truncated to whole metres; for example,
                // 1000 shows as 1000m and 356.8 as 356m.
                location.setText("距离您" + (int) bean.getDistance() + "m");
            }
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }

        // Each listener captures this bind's bean, so reassigning them on every bind keeps a
        // recycled row reporting the store it currently shows.
        call_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.callPhone(bean.getMobile());
                }
            }
        });

        map_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.showMap(bean.getLatitude(), bean.getLongitude(), bean.getStoreAddress());
                }
            }
        });

        code_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.showStoreCode(bean.getQrcodePic(), bean.getStoreName());
                }
            }
        });

        order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.payStoreOrder(bean.getStoreId(), bean.getStoreName(), bean.getFacadePic());
                }
            }
        });

        // Stores the adapter position under the row's id for the shared click listener.
        item.setTag(R.id.item_store_info, position);
    }

    /**
     * Builds a new list of names in the categories' order. An empty input gives an empty list,
     * though set only calls it with a non-empty one.
     */
    private List<String> getStrList(List<JmbStoreCategory> categories) {
        List<String> list = new ArrayList<>();
        for (JmbStoreCategory category : categories) {
            list.add(category.getName());
        }
        return list;
    }
}
