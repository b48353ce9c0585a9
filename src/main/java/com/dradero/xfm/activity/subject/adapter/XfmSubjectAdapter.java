/*
 * Shows SubjectBean entries in a RecyclerView using three row layouts, and reports the id of a
 * tapped row through Callback. Each bean's itemViewType picks the layout: getItemViewType reads
 * it, onCreateViewHolder builds the matching holder, and onBindViewHolder casts to that holder and
 * fills it. Each holder tags its root layout with the row position, and onClickEvent reads that
 * tag back to find the bean whose id goes to the callback.
 */
package com.dradero.xfm.activity.subject.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.subject.bean.SubjectBean;
import com.dradero.xfm.activity.subject.hodler.ItemSubjectHolder1;
import com.dradero.xfm.activity.subject.hodler.ItemSubjectHolder2;
import com.dradero.xfm.activity.subject.hodler.ItemSubjectHolder3;
import com.dradero.xfm.base.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

/**
 * 专题文章adapter
 *
 */
public class XfmSubjectAdapter extends BaseRecyclerClickViewAdapter<SubjectBean> {

	/** item type 1 */
	public final static byte NB_ITEM_VIEW_TYPE_1 = -128 + 144;
	/** item type 2 */
	public final static byte NB_ITEM_VIEW_TYPE_2 = -128 + 145;
	/** item type 3 */
	public final static byte NB_ITEM_VIEW_TYPE_3 = -128 + 146;

	/**
	 * May be null; onClickEvent then ignores every click.
	 */
	private Callback callback;

	public XfmSubjectAdapter(Context c, ArrayList<SubjectBean> appList, Callback callback) {
		super(c, appList);
		this.callback = callback;
	}

	@Override
	protected void onClickEvent(View v) {
		if(callback == null){
			return;
		}
		switch (v.getId()) {
			case R.id.item_subject_type1:
			case R.id.item_subject_type2:
			case R.id.item_subject_type3:
				// The tag is the row position that the holder's set method stored, boxed as an
				// Integer. The size check skips a position that no longer exists, for example tag
				// 5 after the list has shrunk to 3 items.
				int pos3 = (int) v.getTag();
				if (pos3 < mAppList.size()) {
					SubjectBean bean = mAppList.get(pos3);
					callback.selectorItemOrder(bean.getId());
				}
				break;

			default:
				break;
		}
	}
	/**
	 * 响应click事件的回调接口
	 */
	public interface Callback {
		/**
		 * item的点击
		 * @param id 专题文章id
		 */
		void selectorItemOrder(String id);

	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder rHolder;

		// viewType is the value from getItemViewType. Any value other than the three constants
		// falls through to the base adapter's holder.
		switch (viewType) {

			case NB_ITEM_VIEW_TYPE_1:
				rHolder = new ItemSubjectHolder1(mContext, mInflater, parent, clickListenerMonitor);
				return rHolder;
			case NB_ITEM_VIEW_TYPE_2:
				rHolder = new ItemSubjectHolder2(mContext, mInflater, parent, clickListenerMonitor);
				return rHolder;

			case NB_ITEM_VIEW_TYPE_3:
				rHolder = new ItemSubjectHolder3(mContext, mInflater, parent, clickListenerMonitor);
				return rHolder;

			default:
				break;
		}

		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Each cast below works only because onCreateViewHolder built the holder class for this
		// same view type.
		switch (getItemViewType(position)) {

			case NB_ITEM_VIEW_TYPE_1:
				((ItemSubjectHolder1) holder).set(mAppList.get(position), position);
				break;
			case NB_ITEM_VIEW_TYPE_2:
				((ItemSubjectHolder2) holder).set(mAppList.get(position), position);
				break;

			case NB_ITEM_VIEW_TYPE_3:
				((ItemSubjectHolder3) holder).set(mAppList.get(position), position);
				break;

			default:
				break;
		}

		super.onBindViewHolder(holder, position);
	}

	@Override
	public int getItemViewType(int position) {

		return mAppList.get(position).getItemViewType();
	}

}
