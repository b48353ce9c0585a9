/*
 * Binds one category row of a channel list: a header image plus a grid of store categories, with
 * the image height shrinking as the category count falls. The constructor inflates the row, binds
 * views through ButterKnife, and attaches the shared click listener to the row and the search
 * area. set is then called on each bind. It chooses grid visibility and image height from the bean
 * and routes grid taps to the callback with the tapped category.
 */
package com.dradero.xfm.activity.channel.hodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.adapter.ClassifyListAdapter;
import com.dradero.xfm.activity.channel.adapter.XfmChannelAdapter;
import com.dradero.xfm.activity.channel.bean.StoreChannelBean;
import com.dradero.xfm.view.MyGridView;

public class ChannelClassifyHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_channel_classify)
    protected RelativeLayout item;
    @BindView(R.id.xfm_search_item_layout)
    protected RelativeLayout search_layout;
    @BindView(R.id.xfm_car_channel_layout)
    protected LinearLayout item_layout;
    @BindView(R.id.item_channel_img)
    protected ImageView img;
    @BindView(R.id.item_channel_grid)
    protected MyGridView gridView;

    private Context mContext;
    private XfmChannelAdapter.Callback callback;

    public ChannelClassifyHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener, XfmChannelAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_channel_classify, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
        this.callback = callback;
        // A null listener leaves both the row and the search area without click handling.
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
            search_layout.setOnClickListener(clickListener);
        }
    }

    public void set(final StoreChannelBean bean, int position) {
        if (bean.getCategoryList() != null && bean.getCategoryList().size() > 0) {
            item_layout.setVisibility(View.VISIBLE);
            ClassifyListAdapter adapter = new ClassifyListAdapter(mContext, bean.getCategoryList());
            gridView.setAdapter(adapter);
            // Six or more categories get the tallest image (type 1), and one to five get type 2;
            // for example, 3 categories pick space_size_120.
            if (bean.getCategoryList().size() > 5) {
                showImgHeight(1);
            } else {
                showImgHeight(2);
            }
        } else {
            // With a null or empty category list, the grid area is hidden and the image drops to
            // its smallest height.
            item_layout.setVisibility(View.GONE);
            showImgHeight(3);
        }
        // The listener is replaced on every bind, so a recycled holder reports categories of the
        // latest bean. Index i points into the same list the adapter was built from.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                callback.checkItemMenu(bean.getCategoryList().get(i));
            }
        });

        // Stores the adapter position under the row's id, so the shared click listener can tell
        // which row was tapped.
        item.setTag(R.id.item_channel_classify, position);
    }


    /**
     * Maps type 1, type 2 and any other value to the 180, 120 and 80 dimensions. getDimension
     * returns pixels as a float, which the cast truncates, and setLayoutParams writes the params
     * back so the new height takes effect.
     */
    private void showImgHeight(int type) {
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        if (type == 1) {
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.space_size_180);
        } else if (type == 2) {
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.space_size_120);
        } else {
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.space_size_80);
        }
        img.setLayoutParams(layoutParams);
    }

}
