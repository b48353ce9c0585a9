/*
 * Fills one shopping-cart row from a ShoppingCart: image, name, spec line, price, quantity and
 * check mark. It also wires the check, minus and plus buttons to the adapter's Callback. The
 * constructor inflates the layout, binds the views and attaches the row click listener once. set
 * runs on each bind, replaces the button listeners with ones that capture the current bean and
 * position, and tags the row with that position for the adapter's onClickEvent.
 */
package com.dradero.xfm.activity.shopping.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.shopping.adapter.ShoppingAdapter;
import com.dradero.xfm.activity.shopping.bean.ShoppingCart;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 购物车列表
 */
public class ShopListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_shopping_list)
    protected RelativeLayout item;
    @BindView(R.id.item_shopping_check)
    protected ImageView check;
    @BindView(R.id.item_shopping_img)
    protected ImageView img;
    @BindView(R.id.item_shopping_name)
    protected TextView title;
    @BindView(R.id.item_shopping_sub_title)
    protected TextView sub_title;
    @BindView(R.id.item_shopping_price)
    protected TextView price;
    @BindView(R.id.item_shopping_minus)
    protected ImageView minus;
    @BindView(R.id.item_shopping_number)
    protected TextView number;
    @BindView(R.id.item_shopping_plus)
    protected ImageView plus;

    private Context mContext;

    private ShoppingAdapter.Callback callback;

    public ShopListHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener,ShoppingAdapter.Callback callback) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView adds the row itself.
        super(liFlater.inflate(R.layout.item_shopping_list, parent, false));
        // This must come before any field use, since the view fields stay null until bound.
        ButterKnife.bind(this, this.itemView);
        this.mContext = c;
        this.callback=callback;


        if (clickListener != null)
            this.item.setOnClickListener(clickListener);

        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE,5);
    }


    /**
     * The listeners close over bean and position as they were at bind time, so the row must be
     * bound again whenever its entry or position changes.
     */
    public void set(ShoppingCart bean, final int position) {

        GlideImageUtil.loadImageCrop(img, bean.getProductPic(),5,R.mipmap.xfm_store_default,R.mipmap.xfm_store_default);

        title.setText(bean.getProductName());

        // The text is cleared rather than left alone so that a recycled row does not keep a
        // previous item's spec.
        if (TextUtils.isEmpty(bean.getProductAttr())){
            sub_title.setText("");
        }else {
            sub_title.setText("规格:"+ getSubTitle(bean.getProductAttr()));
        }

        price.setText(StringUtil.getPrice(bean.getPrice()));


        // The quantity is concatenated into a String because TextView.setText(int) would treat the
        // number as a string resource id.
        number.setText("" + bean.getQuantity());

        if (bean.isCheck()) {
            check.setBackgroundResource(R.mipmap.xfm_shopping_check);
        } else {
            check.setBackgroundResource(R.mipmap.xfm_shopping_uncheck);
        }

        // Minus and plus send the cart entry's id and the position, while check sends only the
        // position.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.minusNumber(bean.getId(), position);
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.plusNumber(bean.getId(), position);
            }
        });


        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.checkIndex(position);
            }
        });

        // The tag is keyed by the row's view id and read back under the same key in
        // ShoppingAdapter.onClickEvent.
        item.setTag(R.id.item_shopping_list, position);

    }


    /**
     * Joins the "value" of each map in the JSON array with "/", so
     * [{"value":"Red"},{"value":"XL"}] becomes "Red/XL". An empty builder is returned when Gson
     * yields null.
     */
    private StringBuilder getSubTitle(String jsonData) {
        Gson gson = new Gson();
        List<Map<String, String>> list = gson.fromJson(jsonData, List.class);
        StringBuilder subTitle = new StringBuilder();
        if (list == null) {
            return subTitle;
        }
        for (int i = 0; i < list.size(); i++) {
            subTitle.append(list.get(i).get("value"));

            // The separator is skipped after the last element, which prevents a trailing slash.
            if (i != list.size() - 1) {
                subTitle.append("/");
            }

        }
        return subTitle;
    }
}
