/*
 * Backs a notice-list RecyclerView. Rows whose bean reports type 0x10 use a NoticeListHolder, and
 * other types fall back to the base adapter. Tapping a row reads its position from the tag and
 * opens NoticeInfoActivity. The notice's content goes along in a Bundle under the key "content".
 */
package com.dradero.xfm.activity.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.bean.NoticeListBean;
import com.dradero.xfm.activity.home.holder.NoticeListHolder;
import com.dradero.xfm.activity.notice.NoticeInfoActivity;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;
import com.dradero.xfm.utils.IntentUtil;

import java.util.ArrayList;

public class NoticeListAdapter extends BaseRecyclerClickViewAdapter<NoticeListBean> {
    /**
     * Type a notice bean must report to be shown with a NoticeListHolder.
     */
    public static final byte NB_ITEM_VIEW_TYPE_MSG = 0x10;

    private Callback callback;

    public interface Callback {
        void selectorItemNotice(String noticeContent);
    }

    public NoticeListAdapter(Context c, ArrayList<NoticeListBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.item_notice_list:
                // The position comes from the row's tag under its own id and is used without a
                // bounds check, so it must be a current index.
                int pos = (int) v.getTag(R.id.item_notice_list);
                String content = mAppList.get(pos).getContent();
                Bundle b = new Bundle();
                // The detail screen gets only the content text, under the key "content".
                b.putString("content",content);
                IntentUtil.gotoActivity(getmContext(), NoticeInfoActivity.class,b);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_MSG:
                return new NoticeListHolder(mContext, mInflater, parent, clickListenerMonitor);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_MSG:
                ((NoticeListHolder) holder).set(mAppList.get(position), position);
                break;
            default:
                break;
        }
        // The base bind runs for every row after the notice-specific bind.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position asked about must be inside the list, since no bounds check comes first.
        return mAppList.get(position).getItemViewType();
    }
}
