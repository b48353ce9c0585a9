/*
 * Opens the results for a store search. It reads the type and title extras, shows the title in the
 * top bar and places an ItemOfflineFragment, built from the type, an empty string and the title,
 * in the store_result_fl container. Without extras the screen stays empty. The fragment does all
 * the loading, so initData has nothing to do.
 */
package com.dradero.xfm.activity.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.offline.ItemOfflineFragment;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;

public class StoreSearchResultActivity extends BaseV2Activity {

    /**
     * Both keys are filled by StoreSearchActivity.gotoSearchResult. The type may be null when that
     * screen got no parent id.
     */
    public static final String STORE_SEARCH_TYPE = "store_search_type";
    public static final String STORE_SEARCH_TITLE = "store_search_title";

    @BindView(R.id.xfm_store_search_input)
    protected TextView tv_input;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_search_result;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.xfm_store_search_bar));
        ImmersionBars.getInstance().initTop(this, true);
    }

    @Override
    protected void initEvent() {
        // Runs in initEvent, which needs tv_input to be bound already.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String type = extras.getString(STORE_SEARCH_TYPE);
            String title = extras.getString(STORE_SEARCH_TITLE);
            tv_input.setText(title);
            // replace swaps out any fragment already in the container before adding the new one.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.store_result_fl, ItemOfflineFragment.newInstance(type, "", title))
                    .commit();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the back view is handled; it closes this screen.
     */
    @OnClick(R.id.xfm_store_search_back)
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.xfm_store_search_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }
}
