/*
 * Backs a home screen RecyclerView built from mixed sections. Each GoodsListBean reports its own
 * view type, which picks one of six holder kinds: banner, classify tiles, advert, message,
 * recommended goods or title. Holders get the base class's clickListenerMonitor, and clicks arrive
 * in onClickEvent. There the view id is mapped either to a HomeCallBack action or to direct
 * navigation to another activity. Only banner, message and recommended rows get their bean bound
 * per position.
 */
package com.dradero.xfm.activity.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.MallChannelActivity;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.holder.HomeBannerHolder;
import com.dradero.xfm.activity.home.holder.HomeClassifyHolder;
import com.dradero.xfm.activity.home.holder.HomeGoodsListHolder;
import com.dradero.xfm.activity.home.holder.HomeMessageHolder;
import com.dradero.xfm.activity.home.holder.HomeTitleHolder;
import com.dradero.xfm.activity.home.holder.HomeVipHolder;
import com.dradero.xfm.activity.ticket.XfmExchangeActivity;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;
import com.dradero.xfm.utils.IntentUtil;

import java.util.ArrayList;

public class HomeAdapter extends BaseRecyclerClickViewAdapter<GoodsListBean> {
    /**
     * Each bean's getItemViewType must return one of these values for its row to get a matching
     * holder.
     */
    public static final byte NB_ITEM_TYPE_BANNER = 0x11;
    public static final byte NB_ITEM_TYPE_CLASSIFY = 0x12;
    public static final byte NB_ITEM_TYPE_ADVERT = 0x13;
    public static final byte NB_ITEM_TYPE_MESSAGE = 0x14;
    public static final byte NB_ITEM_TYPE_RECOMMEND = 0x15;
    public static final byte NB_ITEM_TYPE_TITLE = 0x16;

    private HomeCallBack callback;

    public HomeAdapter(Context c, ArrayList<GoodsListBean> appList, HomeCallBack callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        // With no callback every tap is ignored, including the advert and mall channel taps that
        // navigate without it.
        if (callback == null)
            return;
        switch (v.getId()) {
            // The kind passed on is fixed per tile: wallet 3, payee 1, trans 2.
            case R.id.item_wallet_classify_lay:
                callback.lookCapital(3);
                break;
            case R.id.item_payee_classify_lay:
                callback.lookCapital(1);
                break;
            case R.id.item_trans_classify_lay:
                callback.lookCapital(2);
                break;
            case R.id.item_scan_classify_lay:
                callback.scan();
                break;
            case R.id.item_home_advert:
                IntentUtil.gotoActivity(mContext, XfmExchangeActivity.class);
                break;
            // A goods row's position is read back from the view's tag, stored under the same id,
            // then mapped to that bean's goods id.
            case R.id.item_home_list_item:
                // The tag is unboxed to int, so it must have been set as an Integer on this view.
                int pos = (int) v.getTag(R.id.item_home_list_item);
                String goodsId = mAppList.get(pos).getId();
                callback.gotoGoodsDetail(goodsId);
                break;
            case R.id.item_mall_channel_lay:
                IntentUtil.gotoActivity(mContext, MallChannelActivity.class);
                break;
            // Each channel tile sends a fixed id string: the cart tile sends "2" and element tiles
            // 1 to 8 send "3" to "10".
            case R.id.item_cart_channel_lay:
                callback.checkItem("2");
                break;
            case R.id.item_element_channel_lay1:
                callback.checkItem("3");
                break;
            case R.id.item_element_channel_lay2:
                callback.checkItem("4");
                break;
            case R.id.item_element_channel_lay3:
                callback.checkItem("5");
                break;
            case R.id.item_element_channel_lay4:
                callback.checkItem("6");
                break;
            case R.id.item_element_channel_lay5:
                callback.checkItem("7");
                break;
            case R.id.item_element_channel_lay6:
                callback.checkItem("8");
                break;
            case R.id.item_element_channel_lay7:
                callback.checkItem("9");
                break;
            case R.id.item_element_channel_lay8:
                callback.checkItem("10");
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_TYPE_BANNER:
                return new HomeBannerHolder(mInflater, parent, clickListenerMonitor, null);
            case NB_ITEM_TYPE_CLASSIFY:
                return new HomeClassifyHolder(mContext, mInflater, parent, clickListenerMonitor);
            case NB_ITEM_TYPE_ADVERT:
                return new HomeVipHolder(mContext, mInflater, parent, clickListenerMonitor);
            case NB_ITEM_TYPE_MESSAGE:
                return new HomeMessageHolder(mContext, mInflater, parent, clickListenerMonitor, null);
            case NB_ITEM_TYPE_RECOMMEND:
                return new HomeGoodsListHolder(mContext, mInflater, parent, clickListenerMonitor);
            case NB_ITEM_TYPE_TITLE:
                return new HomeTitleHolder(mContext, mInflater, parent, clickListenerMonitor);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is looked up again by position so the cast below matches the holder
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case NB_ITEM_TYPE_BANNER:
                ((HomeBannerHolder) holder).setMallHome(mAppList.get(position), position);
                break;
            case NB_ITEM_TYPE_MESSAGE:
                ((HomeMessageHolder) holder).setNotice(mAppList.get(position));
                break;
            case NB_ITEM_TYPE_RECOMMEND:
                ((HomeGoodsListHolder) holder).setMallHome(mAppList.get(position), position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list's end, or any position when the list is null, take the base
        // class's type. The bean types apply only inside the list.
        return mAppList == null || position >= mAppList.size() ?
                super.getItemViewType(position) : mAppList.get(position).getItemViewType();
    }

    /**
     * Implemented by the screen hosting the list, which carries out the actions the tiles and rows
     * ask for.
     */
    public interface HomeCallBack {
        void lookCapital(int kind);
        void scan();
        void gotoGoodsDetail(String id);
        void checkItem(String id);

    }
}
