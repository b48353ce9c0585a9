/*
 * Shows a list of ShoppingCart entries in a RecyclerView and sends user actions to a Callback.
 * Entries whose itemViewType equals NB_ITEM_VIEW_TYPE_GOODS get a ShopListHolder, and every other
 * type is left to the base adapter. Each holder receives the base class's clickListenerMonitor for
 * whole-row clicks and the same Callback for its check, plus and minus buttons. onClickEvent
 * handles row clicks by reading the position tag that ShopListHolder.set stores on the row.
 */
package com.dradero.xfm.activity.shopping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.shopping.bean.ShoppingCart;
import com.dradero.xfm.activity.shopping.holder.ShopListHolder;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

/**
 * 购物车
 */
public class ShoppingAdapter extends BaseRecyclerClickViewAdapter<ShoppingCart> {

    /**
     * The value is 0x10, which is 16; an entry must carry this itemViewType to be drawn as a cart
     * row.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0X10; // 商品类型

    /**
     * This may be null, in which case onClickEvent ignores every click; holders receive the same
     * reference.
     */
    private Callback callback;

    public ShoppingAdapter(Context c, ArrayList<ShoppingCart> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }


    @Override
    protected void onClickEvent(View v) {
        if (callback == null) {
            return;
        }
        // The tag holds the position from the last bind, and the size check skips a stale tag,
        // such as position 4 in a list that now has 3 entries.
        if (v.getId() == R.id.item_shopping_list) {
            int pos = (int) v.getTag(R.id.item_shopping_list);
            if (pos < mAppList.size()) {
                ShoppingCart bean = mAppList.get(pos);
                callback.selectorItemOrder(bean.getProductId());
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS: {
                // The row listener is attached once here, while the button listeners are replaced
                // on every bind.
                return new ShopListHolder(mContext, mInflater, parent, this.clickListenerMonitor,this.callback);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_GOODS: {
                ((ShopListHolder) holder).set(mAppList.get(position), position);
            }
        }
        // The base bind still runs after the cart-specific fill, for every view type.
        super.onBindViewHolder(holder, position);
    }


    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data itself, so whoever fills the list decides which holder
        // each entry gets.
        return mAppList.get(position).getItemViewType();
    }


    public interface Callback {

        //跳转到订单详情
        void selectorItemOrder(String productId);

        //选择第几个选项
        void checkIndex(int position);

        //加
        void plusNumber(String productId, int position);

        //减
        void minusNumber(String productId, int position);

    }

}
