/*
 * Fills one RecyclerView row that lists either direct stores or friends. The constructor inflates
 * the row, binds the four views and attaches an optional click listener to the container. set
 * picks the store or friend rendering from a type string and tags the container with the adapter
 * position, so a click listener can read it back from the clicked view.
 */
package com.dradero.xfm.activity.mine.hodler;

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
import com.dradero.xfm.activity.mine.bean.FriendsBean;
import com.dradero.xfm.utils.GlideImageUtil;

public class FriendsListHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    @BindView(R.id.item_group_layout)
    protected LinearLayout item;

    @BindView(R.id.item_contact_img)
    protected ImageView img;

    @BindView(R.id.item_contact_name)
    protected TextView title;

    @BindView(R.id.item_contact_show)
    protected TextView show;

    public FriendsListHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_group_layout, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }

    }

    public void set(FriendsBean bean, int position,String type) {

        // TextUtils.equals accepts null, so a null type or any string other than directStore
        // renders the row as a friend.
        if(TextUtils.equals(type,"directStore")){

            showStore(bean);

        }else{

            showFriend(bean);
        }

        item.setTag(R.id.item_group_layout, position);
    }

    private void showStore(FriendsBean bean) {
        // Loads the storefront picture into img and passes the store default image for both
        // trailing resource arguments.
        GlideImageUtil.loadImageCrop(img,
                bean.getFacadePic(),
                10, R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);

        title.setText(bean.getStoreName());
        show.setText(bean.getPhone());
    }
    private void showFriend(FriendsBean bean) {
        img.setBackgroundResource(R.mipmap.im_indirect_fans);
        // Only an isAuth of exactly 1 shows the real name; 0 or any other value shows a fixed
        // placeholder label.
        if (bean.getIsAuth() == 1) {
            title.setText(bean.getRealName());
        } else {
            title.setText("未知");
        }
        show.setText(bean.getPhone());
    }

}
