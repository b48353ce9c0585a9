/*
 * Shows store details in a RecyclerView built on BaseRecyclerClickViewAdapter, whose list,
 * inflater and click monitor it shares. Each StoreInfo carries its own view type. Entries typed
 * NB_ITEM_VIEW_TYPE_STORE get a StoreInfoHolder that also receives the Callback, and all other
 * types are created and bound by the base class. Through the Callback, the hosting screen handles
 * QR codes, maps, phone calls and payments.
 */
package com.dradero.xfm.activity.channel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.activity.channel.bean.StoreInfo;
import com.dradero.xfm.activity.channel.hodler.StoreInfoHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class StoreInfoAdapter extends BaseRecyclerClickViewAdapter<StoreInfo> {

    /**
     * Must match the type stored in each StoreInfo, because getItemViewType returns that stored
     * byte unchanged.
     */
    public static final byte NB_ITEM_VIEW_TYPE_STORE = 0x11;

    private Callback callback;

    public StoreInfoAdapter(Context c, ArrayList<StoreInfo> appList,
                                    Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    public interface Callback {
        void showStoreCode(String qrUrl, String title);

        void showMap(double lat, double lng, String storeId);

        void callPhone(String phone);

        void payStoreOrder(String payUrl, String payType, String storeId);
    }

    @Override
    protected void onClickEvent(View v) {
        if (callback == null) return;

        v.getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_STORE:
                return new StoreInfoHolder(mContext, mInflater, parent,
                        clickListenerMonitor, callback);

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // After this switch the base bind runs for every row, store rows included.
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_STORE: {
                StoreInfoHolder h = (StoreInfoHolder) holder;
                StoreInfo t = mAppList.get(position);
                h.set(t, position);
            }
            break;

            default:
                break;
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // There is no bounds check here, so position must index mAppList.
        StoreInfo t = mAppList.get(position);
        return t.getItemViewType();
    }
}
