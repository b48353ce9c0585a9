/*
 * Adapter for the list of collected products: it builds a CollectListHolder for each bean whose
 * own view type is NB_ITEM_VIEW_TYPE_GOODS and hands every other type to the base adapter. The
 * holder stores its row position as a tag on the row view. onClickEvent reads that tag back, looks
 * up the bean in mAppList and passes its product id to the Callback.
 */
package com.dradero.xfm.activity.collect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.collect.bean.CollectBean;
import com.dradero.xfm.activity.collect.hodler.CollectListHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class XfmCollectAdapter extends BaseRecyclerClickViewAdapter<CollectBean> {

    /**
     * Equals 16; CollectPresenter.dataConvert stamps it on every parsed bean, so getItemViewType
     * returns it for those rows.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    private Callback callback;

    public XfmCollectAdapter(Context context, ArrayList<CollectBean> appList, Callback callback) {
        super(context, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        // With no callback, clicks are ignored.
        if(callback == null) return;
        switch (v.getId()) {
            case R.id.item_collect_list:
                // The tag is written by CollectListHolder.set. The bounds check skips a stale
                // position after the list has shrunk since binding, such as when
                // requestCollectList clears it.
                int pos = (int) v.getTag(R.id.item_collect_list);
                if(pos < mAppList.size()){
                    CollectBean bean = mAppList.get(pos);
                    callback.selectorItemOrder(bean.getProductId());
                }
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == NB_ITEM_VIEW_TYPE_GOODS) {
            return new CollectListHolder(mContext, mInflater, parent, clickListenerMonitor);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The goods holder is filled first, and then the base binding runs for every view type.
        int type = getItemViewType(position);
        switch (type){
            case NB_ITEM_VIEW_TYPE_GOODS:
                ((CollectListHolder) holder).set(mAppList.get(position), position);
                break;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the bean itself, so a bean that was never stamped keeps whatever
        // type it carries.
        int viewType = mAppList.get(position).getItemViewType();
        return viewType;
    }

    public interface Callback{
        void selectorItemOrder(String orderId);
    }
}
