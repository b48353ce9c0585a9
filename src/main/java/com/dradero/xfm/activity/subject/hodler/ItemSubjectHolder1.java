/*
 * Row holder for the text-only layout: it inflates item_subject_type1, lets ButterKnife fill the
 * annotated view fields, and attaches the adapter's click listener to the root layout. set writes
 * the title, source and formatted creation date, and stores the position as the root layout's tag,
 * which the adapter's onClickEvent reads to look up the bean.
 */
package com.dradero.xfm.activity.subject.hodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.subject.bean.SubjectBean;
import com.dradero.xfm.utils.TimeUtil;

/**
 * 专题
 */
public class ItemSubjectHolder1 extends RecyclerView.ViewHolder {
	/**标题*/
	@BindView(R.id.item_subject_title) protected TextView title;
	/**出处*/
	@BindView(R.id.item_subject_source) protected TextView source;
	/**创建时间*/
	@BindView(R.id.item_subject_comment) protected TextView comment;
	/**itemview*/
	@BindView(R.id.item_subject_type1) protected LinearLayout item;

	private Context mContext;

	public ItemSubjectHolder1(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
		super(liFlater.inflate(R.layout.item_subject_type1, parent, false));
		// Binding has to happen first, because item stays null until ButterKnife assigns it and
		// setOnClickListener would fail.
		ButterKnife.bind(this, itemView);
		mContext = c;
		if(clickListener != null) {
			item.setOnClickListener(clickListener);
		}
	}
	public void set(SubjectBean bean, int position){

		title.setText(bean.getArticleTitle());
		source.setText(bean.getOrganization());
		// A null date clears the text, so a recycled row doesn't keep the previous item's date.
		if(bean.getCreateDate() != null){
			comment.setText(TimeUtil.getDateToYMD(bean.getCreateDate().getTime()));
		}else{
			comment.setText("");
		}
		item.setTag(position);
	}
}
