/*
 * Row holder for the three-picture layout: it inflates item_subject_type3, binds its views with
 * ButterKnife, and attaches the adapter's click listener to the root layout. set expects stylePic
 * as a comma-separated list of exactly three image addresses and loads one into each picture view.
 * It also fills the title, source and creation date, and tags the root layout with the row
 * position for the adapter's click handler.
 */
package com.dradero.xfm.activity.subject.hodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.subject.bean.SubjectBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.TimeUtil;

/**
 * 专题
 */
public class ItemSubjectHolder3 extends RecyclerView.ViewHolder {
	/**标题*/
	@BindView(R.id.item_subject_title) protected TextView title;
	/**样式图片1*/
	@BindView(R.id.item_subject_pic1) protected ImageView pic1;
	/**样式图片2*/
	@BindView(R.id.item_subject_pic2) protected ImageView pic2;
	/**样式图片3*/
	@BindView(R.id.item_subject_pic3) protected ImageView pic3;
	/**出处*/
	@BindView(R.id.item_subject_source) protected TextView source;
	/**创建时间*/
	@BindView(R.id.item_subject_comment) protected TextView comment;
	/**itemview*/
	@BindView(R.id.item_subject_type3) protected LinearLayout item;

	private Context mContext;

	public ItemSubjectHolder3(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
		super(liFlater.inflate(R.layout.item_subject_type3, parent, false));
		// Must come before setOnClickListener, since item is null until ButterKnife assigns it.
		ButterKnife.bind(this, itemView);
		mContext = c;
		if(clickListener != null) {
			item.setOnClickListener(clickListener);
		}
	}
	public void set(SubjectBean bean, int position){
		// All three pictures are reset first, so an empty or malformed stylePic shows the default
		// picture instead of a recycled row's old images.
		pic1.setImageResource(R.mipmap.xfm_store_default);
		pic2.setImageResource(R.mipmap.xfm_store_default);
		pic3.setImageResource(R.mipmap.xfm_store_default);
		if(!TextUtils.isEmpty(bean.getStylePic())){
			// For example, "u1,u2,u3" splits into three parts, which go to pic1, pic2 and pic3 in
			// that order.
			String[] imgs = bean.getStylePic().split(",");
			// Any other count leaves all three images on the default picture. Examples: "a,b",
			// "a,b,c,d", or "a,b," where split drops the trailing empty part and gives two.
			if(imgs != null && imgs.length == 3){
				GlideImageUtil.loadImageCrop(pic1, imgs[0],
						5, R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
				GlideImageUtil.loadImageCrop(pic2, imgs[1],
						5, R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
				GlideImageUtil.loadImageCrop(pic3, imgs[2],
						5, R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
			}
		}
		title.setText(bean.getArticleTitle());
		source.setText(bean.getOrganization());
		// A null date clears the text, so a recycled row doesn't keep an old date.
		if(bean.getCreateDate() != null){
			comment.setText(TimeUtil.getDateToYMD(bean.getCreateDate().getTime()));
		}else{
			comment.setText("");
		}
		// The adapter's onClickEvent reads this position tag back.
		item.setTag(position);
	}
}
