/*
 * Hosts one OfflineOrderListFragment per order-status tab in a ViewPager driven by a sliding tab
 * bar, opening on the tab index passed in the launch extras.
 */
package com.dradero.xfm.activity.offline;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.adapter.ViewPagerAdapter;
import com.dradero.xfm.base.BaseV2Activity;

import java.util.ArrayList;

public class OfflineOrderListActivity extends BaseV2Activity {
    @BindView(R.id.activity_offline_order_stl)
    protected SlidingTabLayout tabLayout_1; //选项卡
    @BindView(R.id.activity_offline_order_vp)
    protected ViewPager vp;
    private ArrayList<OfflineOrderListFragment> mArrFragments;
    public static final String CHECK_PAGE_KEY = "check_page_key";
    /**
     * Index of the tab shown first. It stays 0 when there are no extras, and getInt also returns 0
     * when the key is absent.
     */
    private int checkPage = 0;

    //订单状态
    private String[] mStatus;
    //title
    private String[] mTitles;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_offline_order_list;
    }

    @Override
    protected void initView() {
        txtTitle.setText("线下订单");
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            checkPage = bundle.getInt(CHECK_PAGE_KEY);
        }
    }

    @Override
    protected void initEvent() {
        //初始化
        mStatus = new String[]{"", "0", "1", "2", "3", "4", "5"};
        mTitles = new String[]{"全部", "待付款", "待使用", "已使用", "已过期", "已关闭", "已退款"};
    }

    @Override
    protected void initData() {
        mArrFragments = new ArrayList<>();
        // The loop counts over mTitles but reads mStatus, so both arrays must keep the same
        // length; initEvent must also run before this, or mTitles is null.
        for (int i = 0; i < mTitles.length; i++) {
            mArrFragments.add(OfflineOrderListFragment.newInstance(mStatus[i]));
        }
        vp.setAdapter(new ViewPagerAdapter<>(getSupportFragmentManager(), mArrFragments, mTitles));
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);
        // Set after the tab bar is attached so its indicator follows the pager; ViewPager clamps
        // an index outside 0..6.
        vp.setCurrentItem(checkPage);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
