/*
 * Shows a store's qualification image under the title 商家资质, loaded from an image URL passed in the
 * launch extras.
 */
package com.dradero.xfm.activity.offline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.GlideImageUtil;

public class StoreAuthActivity extends BaseV2Activity {
    @BindView(R.id.store_auth_img)
    protected ImageView auth_img;

    /**
     * Extras key that callers use to pass the image URL string.
     */
    public static final String IMG_OBJ_KEY = "img_obj_key";

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_auth;
    }

    @Override
    protected void initView() {
        txtTitle.setText("商家资质");
    }

    @Override
    protected void initEvent() {
        Bundle extra = getIntent().getExtras();
        // With no extras, nothing is loaded and the image view keeps its layout default.
        if (extra != null) {
            String imgUrl = extra.getString(IMG_OBJ_KEY);
            GlideImageUtil.loadImage(auth_img, imgUrl);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
