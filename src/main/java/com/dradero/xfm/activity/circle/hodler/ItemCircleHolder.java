/*
 * Holds one circle post row: avatar, title, author, date and up to six picture thumbnails spread
 * over two containers. ButterKnife.bind fills the annotated fields first, and setPicList then
 * gathers pic1 to pic6 into an ordered list. set copies a CircleBean into these views and splits
 * its semicolon-separated picture string into URLs. It loads the first six URLs into the
 * thumbnails and makes tapping thumbnail i open a BigPicDialog for URL i.
 */
package com.dradero.xfm.activity.circle.hodler;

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
import com.dradero.xfm.activity.circle.bean.CircleBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.TimeUtil;
import com.dradero.xfm.utils.dialog.BigPicDialog;

import java.util.ArrayList;
import java.util.List;

public class ItemCircleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_circle_list)
    protected LinearLayout item;
    @BindView(R.id.item_circle_pic_layout1)
    protected LinearLayout layout1;
    @BindView(R.id.item_circle_pic_layout2)
    protected LinearLayout layout2;
    @BindView(R.id.item_circle_img)
    protected ImageView icon;
    @BindView(R.id.item_circle_title)
    protected TextView title;
    @BindView(R.id.item_circle_pic1)
    protected ImageView pic1;
    @BindView(R.id.item_circle_pic2)
    protected ImageView pic2;
    @BindView(R.id.item_circle_pic3)
    protected ImageView pic3;
    @BindView(R.id.item_circle_pic4)
    protected ImageView pic4;
    @BindView(R.id.item_circle_pic5)
    protected ImageView pic5;
    @BindView(R.id.item_circle_pic6)
    protected ImageView pic6;
    @BindView(R.id.item_circle_source)
    protected TextView source;
    @BindView(R.id.item_circle_comment)
    protected TextView comment;
    /**
     * Kept only to construct the enlarged-picture dialogs.
     */
    private Context mContext;
    /**
     * pic1 to pic6 in display order, so index i here pairs with imgs[i] in set.
     */
    private List<ImageView> imageViews;

    public ItemCircleHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_circle_list, parent, false));
        // Must precede the uses of item and setPicList below, which read the bound fields.
        ButterKnife.bind(this, itemView);
        this.mContext = c;
        // A null listener leaves the row without a click handler.
        if (null != clickListener) {
            item.setOnClickListener(clickListener);
        }
        setPicList();
    }

    private void setPicList(){
            imageViews = new ArrayList<>();
            imageViews.add(pic1);
            imageViews.add(pic2);
            imageViews.add(pic3);
            imageViews.add(pic4);
            imageViews.add(pic5);
            imageViews.add(pic6);
    };

    public void set(CircleBean bean, int position) {
        title.setText(bean.getTitle());
        // mask the middle digits of phone-number user names
        if(StringUtil.isMobileNum(bean.getUsername())) {
            // Keeps characters 0 to 2 and from index 7 onward. An 11-character number therefore
            // shows its first three and last four characters, with four asterisks in between.
            source.setText(bean.getUsername().substring(0, 3) + "****" + bean.getUsername().substring(7, bean.getUsername().length()));
        }else {
            source.setText(bean.getUsername());
        }
        // Cleared rather than skipped so a recycled row does not keep an earlier post's date.
        if(null != bean.getCreateTime())
        comment.setText(TimeUtil.getDateToYMD(bean.getCreateTime().getTime()));
        else comment.setText("");
        GlideImageUtil.loadHeadImg(icon,bean.getHeader(),R.mipmap.xfm_circle_defalut,R.mipmap.xfm_circle_defalut);

        // Returns before the thumbnail listeners and the row tag are set. A recycled holder
        // therefore keeps the ones from its previous bind, inside hidden containers.
        if(TextUtils.isEmpty(bean.getPicture())){
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            return;}
        // String.split drops trailing empty entries: "a;b;c" gives 3 URLs and "a;" gives 1. A
        // string of only separators gives 0, which skips the visibility and loading step.
        String[] imgs = bean.getPicture().split(";");
        if(null != imgs && imgs.length > 0) {
            setImageVisible(imgs.length);
            setImageShow(imgs);
        }
        // imgs is captured by each listener. The index checks make a tap on a thumbnail beyond the
        // parsed count do nothing.
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imgs.length > 0){
                    BigPicDialog dialog = new BigPicDialog(mContext, imgs[0]);
                    dialog.show();
                }
            }
        });
        pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imgs.length > 1){
                    BigPicDialog dialog = new BigPicDialog(mContext, imgs[1]);
                    dialog.show();
                }
            }
        });

        pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imgs.length > 2){
                    BigPicDialog dialog = new BigPicDialog(mContext, imgs[2]);
                    dialog.show();
                }
            }
        });

        pic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imgs.length > 3){
                    BigPicDialog dialog = new BigPicDialog(mContext, imgs[3]);
                    dialog.show();
                }
            }
        });

        pic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imgs.length > 4){
                    BigPicDialog dialog = new BigPicDialog(mContext, imgs[4]);
                    dialog.show();
                }
            }
        });

        pic6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imgs.length > 5){
                    BigPicDialog dialog = new BigPicDialog(mContext, imgs[5]);
                    dialog.show();
                }
            }
        });


        // Read back by the adapter's click handler to find the bean for this row.
        item.setTag(position);
    }

    /**
     * index is the number of URLs. With 2 URLs, pic1 and pic2 are visible, pic3 to pic6 are
     * invisible and layout2 is gone. With 5 URLs, pic1 to pic5 are visible, pic6 is invisible and
     * layout2 is shown.
     */
    private void setImageVisible(int index){
        layout1.setVisibility(View.VISIBLE);
        for(int i=0;i<imageViews.size();i++){
            if(i < index){
                imageViews.get(i).setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the empty cell's space so the visible thumbnails keep their size
                // and place.
                imageViews.get(i).setVisibility(View.INVISIBLE);
            }

            if(index < 4){
                layout2.setVisibility(View.GONE);
            }else{
                layout2.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setImageShow(String[] imgs){
        // Stops at six views, so URLs past the sixth are never loaded or shown.
        for(int i=0;i<imgs.length && i<imageViews.size();i++){
            GlideImageUtil.loadImageCrop(imageViews.get(i), imgs[i],5,R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
        }

    }
}
