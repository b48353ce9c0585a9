/*
 * Fills one RecyclerView row of a money-record list. The constructor inflates the row layout,
 * binds the four view fields through ButterKnife and, if given a listener, attaches it to the row
 * container. set then writes the title, date and signed amount from a CapitalInfo, picking fields
 * by a caller-supplied list type. It also records the adapter position as a tag on the container,
 * so a click listener can read it back from the clicked view.
 */
package com.dradero.xfm.activity.mine.hodler;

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
import com.dradero.xfm.activity.mine.bean.CapitalInfo;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.TimeUtil;

public class CapitalInfoHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    @BindView(R.id.item_capital_info)
    protected LinearLayout item;

    @BindView(R.id.item_capital_title)
    protected TextView title;

    @BindView(R.id.item_capital_time)
    protected TextView time;

    @BindView(R.id.item_capital_num)
    protected TextView num;

    /**
     * Inflating with attachToRoot false leaves attaching to the RecyclerView. bind can only run
     * after super has set itemView, and item exists only after bind, so the listener is set last.
     * A null listener leaves the row with no click handler from here.
     */
    public CapitalInfoHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_capital_info, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }

    }

    /*
     * 设置标题、日期、金额
     * type 1、4、5 和 2 使用 remark/amount，其余使用 des/money
     * */
    public void set(CapitalInfo bean, int position, int type) {
        // Types 1, 4 and 5 read trackedDate and type 2 reads createDate. A null date leaves time
        // empty.
        time.setText("");
        // The switch is on the type argument, not on the bean's own type; any value other than 1,
        // 2, 4 or 5, such as 0 or 3, takes the default branch.
        switch (type) {
            case 1:
                title.setText(bean.getRemark());
                if(bean.getTrackedDate()!=null){
                    time.setText(TimeUtil.getDateToString(bean.getTrackedDate().getTime()));
                }
                // Calling equals on the literal keeps a null category from throwing; a null
                // category or any text other than income gets the minus sign.
                if ("income".equals(bean.getCategory())) {
                    num.setText("+ " + StringUtil.getFullMoney(bean.getAmount()));
                } else {
                    num.setText("- " + StringUtil.getFullMoney(bean.getAmount()));
                }
                break;
            case 2:
                title.setText(bean.getRemark());
                if(bean.getCreateDate()!=null){
                    time.setText(TimeUtil.getDateToString(bean.getCreateDate().getTime()));
                }
                if ("income".equals(bean.getCategory())) {
                    num.setText("+ " + StringUtil.getFullMoney(bean.getAmount()));
                } else {
                    num.setText("- " + StringUtil.getFullMoney(bean.getAmount()));
                }
                break;
            case 4:
                title.setText(bean.getRemark());
                if(bean.getTrackedDate()!=null){
                    time.setText(TimeUtil.getDateToString(bean.getTrackedDate().getTime()));
                }
                if ("income".equals(bean.getCategory())) {
                    num.setText("+ " + StringUtil.getFullMoney(bean.getAmount()));
                } else {
                    num.setText("- " + StringUtil.getFullMoney(bean.getAmount()));
                }
                break;
            case 5:
                title.setText(bean.getRemark());
                if(bean.getTrackedDate()!=null){
                    time.setText(TimeUtil.getDateToString(bean.getTrackedDate().getTime()));
                }
                if ("income".equals(bean.getCategory())) {
                    num.setText("+ " + StringUtil.getFullMoney(bean.getAmount()));
                } else {
                    num.setText("- " + StringUtil.getFullMoney(bean.getAmount()));
                }
                break;
            default:
                title.setText(bean.getDes());
                time.setText(TimeUtil.getDateToString(bean.getAddTime()));
                // Here the sign comes from the bean's numeric type rather than its category: a
                // bean type of 1 shows + and any other, say 2, shows -. addTime is passed on with
                // no null check.
                if (bean.getType() == 1) {
                    num.setText("+ " + StringUtil.getFullMoney(bean.getMoney()));
                } else {
                    num.setText("- " + StringUtil.getFullMoney(bean.getMoney()));
                }
                break;

        }
        // Written on every call because holders are reused, so the tag holds the position of the
        // bean shown now.
        item.setTag(R.id.item_capital_info, position);
    }
}
