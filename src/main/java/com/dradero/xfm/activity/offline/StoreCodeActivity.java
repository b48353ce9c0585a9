/*
 * Shows a store's QR code image and name, both passed in through intent extras, and lets the user
 * save that image. initEvent reads both extras, hands the image URL to Glide and keeps it in
 * imgUrl, which the save click later reuses. The back and save clicks both arrive through
 * onClickEvent and are told apart by view id.
 */
package com.dradero.xfm.activity.offline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.DownloadSaveImg;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.PermissionsUtil;

public class StoreCodeActivity extends BaseV2Activity {

    /**
     * These are the extra keys; StoreDetailActivity fills both of them when it opens this screen.
     */
    public static final String IMG_CODE_KEY = "img_code_key";
    public static final String NAME_CODE_KEY = "name_code_key";

    @BindView(R.id.store_code_name)
    protected TextView code_name;
    @BindView(R.id.store_code_img)
    protected ImageView code_img;
    private String imgUrl;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_code;
    }

    @Override
    protected void initView() {
        txtTitle.setText("商家二维码");
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, imgUrl stays null and the save button later does nothing.
        if (bundle != null) {
            imgUrl = bundle.getString(IMG_CODE_KEY);
            String name = bundle.getString(NAME_CODE_KEY);
            GlideImageUtil.loadImage(code_img, imgUrl);
            code_name.setText(name);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.xfm_code_back, R.id.store_code_save})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.xfm_code_back:
                onBackPressed();
                break;
            case R.id.store_code_save:
                // There is nothing to download when no URL arrived.
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                // The download starts only when the storage permission check returns true;
                // otherwise this click saves nothing.
                if (PermissionsUtil.getInstance().getWRITE_EXTERNAL_STORAGE(StoreCodeActivity.this)) {
                    DownloadSaveImg.donwloadImg(this, imgUrl);
                }
                break;
        }
    }
}
