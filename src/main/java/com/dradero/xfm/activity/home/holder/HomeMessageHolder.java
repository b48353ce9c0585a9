/*
 * Holds the message row of the home list. The whole row can take the shared click listener, while
 * setNotice gives the scrolling news view its own handler, which asks the callback to open the
 * notice list.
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
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.util.IHomeGoodsCallback;
import com.dradero.xfm.view.UpMarqueeTextView;

public class HomeMessageHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_home_message_layout)
    protected LinearLayout item;
    @BindView(R.id.item_home_news_msg)
    protected UpMarqueeTextView news;
    /**
     * Supplied by the constructor; only the news click uses it.
     */
    private IHomeGoodsCallback callback;

    public HomeMessageHolder(Context context, LayoutInflater inflater, ViewGroup parent,
                             View.OnClickListener listener, IHomeGoodsCallback callback) {
        super(inflater.inflate(R.layout.item_home_message, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        if (listener != null) {
            item.setOnClickListener(listener);
        }
    }

    /**
     * Each call replaces the news view's previous listener, so rebinding does not stack handlers;
     * callback must be non-null by the time the view is tapped.
     */
    public void setNotice(GoodsListBean data) {
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.gotoNoticeList();
            }
        });
    }
}
