/*
 * Hosts one ItemOfflineFragment for a store category chosen on another screen. It reads a type id
 * and a JmbStoreCategory from the extras, uses the category name as the title, and places the
 * fragment built from the type id, category id and an empty third argument into the container. The
 * event, data and click hooks do nothing.
 */
package com.dradero.xfm.activity.channel;

import android.os.Bundle;
import android.view.View;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.offline.ItemOfflineFragment;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.base.BaseV2Activity;

public class StoreListActivity extends BaseV2Activity {

    /**
     * Extras keys for the type id string and the serialized category bean.
     */
    public static final String XFM_STORE_TYPE = "xfm_store_type";
    public static final String XFM_STORE_BEAN = "xfm_store_bean";

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void initView() {
        ItemOfflineFragment fragment;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String typeId = bundle.getString(XFM_STORE_TYPE);
            JmbStoreCategory temp = (JmbStoreCategory) bundle.getSerializable(XFM_STORE_BEAN);
            txtTitle.setText(temp.getName());

            // Using replace leaves only this fragment in the container.
            fragment = ItemOfflineFragment.newInstance(typeId, temp.getId(), "");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.xfm_store_list_fl, fragment).commit();

        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }
}
