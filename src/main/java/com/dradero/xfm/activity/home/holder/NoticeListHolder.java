/*
 * Shows one entry of the notice list from a NoticeListBean. The constructor binds the row views,
 * attaches the optional listener and rounds the row background. set fills in the title, subtitle,
 * an optional picture, a date and the position tag.
 */
package com.dradero.xfm.activity.home.holder;

import android.content.Context;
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
import com.dradero.xfm.activity.home.bean.NoticeListBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.TimeUtil;

/**
 * 类介绍：公告列表
 */
public class NoticeListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_notice_list)
    protected RelativeLayout item;
    @BindView(R.id.item_notice_icon)
    protected ImageView icon;
    @BindView(R.id.item_notice_title)
    protected TextView title;
    @BindView(R.id.item_notice_desc)
    protected TextView desc;
    @BindView(R.id.item_notice_time)
    protected TextView time;
    private Context mContext;

    public NoticeListHolder(Context context, LayoutInflater inflater, ViewGroup parent, View.OnClickListener listener) {
        super(inflater.inflate(R.layout.item_notice_list, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = context;
        if (listener != null) {
            item.setOnClickListener(listener);
        }
        GradientDrawableUtils.setBackgroundColor(item,-1,10);
    }

    public void set(NoticeListBean data, int position) {
        title.setText(data.getTitle());
        desc.setText(data.getSubTitle());
        // Only styleType 1 shows a picture; any other value hides the icon. Setting visibility on
        // both paths stops a recycled row from keeping the icon of its previous entry.
        if(data.getStyleType() == 1) {
            icon.setVisibility(View.VISIBLE);
            GlideImageUtil.loadImageCropTLR(icon, data.getStylePic(), 10, R.drawable.ic_launcher, R.drawable.ic_launcher);
        }else{
            icon.setVisibility(View.GONE);
        }
        // A null createTime gives an empty date instead of leaving the text of the entry this
        // holder showed before.
        if(data.getCreateTime() != null) {
            time.setText(TimeUtil.getDateToYMD(data.getCreateTime().getTime()));
        }else{
            time.setText("");
        }
        // The shared listener reads the position back with getTag(R.id.item_notice_list).
        item.setTag(R.id.item_notice_list, position);
    }
}
