/*
 * Shows the user's orders as seven tabs, each a MyOrderFragment filtered by one status code, in a
 * ViewPager linked to a sliding tab strip. initView reads the starting tab from the intent,
 * initEvent fills the parallel status and title arrays, and initData builds the pages from them
 * and selects that tab, so initEvent must run before initData.
 */
package com.dradero.xfm.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.adapter.ViewPagerAdapter;
import com.dradero.xfm.base.BaseV2Activity;

import java.util.ArrayList;

public class MyOrderActivity extends BaseV2Activity {

    public static final String CHECK_PAGE_KEY = "check_page_key";

    /**
     * Parallel to mTitles by index: entry i is the status given to page i, with an empty string
     * for the first tab.
     */
    private String[] mStatus;
    private String[] mTitles;
    private ArrayList<MyOrderFragment> mArrFragments;
    /**
     * Index of the tab opened first; it stays 0 without extras, and getInt also gives 0 when the
     * key is absent. For example, a value of 2 opens the third tab, whose fragment gets status
     * "1".
     */
    private int checkPage = 0;

    @BindView(R.id.activity_my_order_stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.activity_my_order_vp)
    protected ViewPager vp;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        txtTitle.setText("我的订单");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkPage = bundle.getInt(CHECK_PAGE_KEY);
        }
    }

    @Override
    protected void initEvent() {
        mStatus = new String[]{"", "0", "1", "2", "3", "4", "6"};
        mTitles = new String[]{"全部", "待付款", "待发货", "待收货", "已完成", "已关闭", "已退款"};
    }

    @Override
    protected void initData() {
        mArrFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mArrFragments.add(MyOrderFragment.newInstance(mStatus[i]));
        }
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mArrFragments, mTitles));
        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);
        vp.setCurrentItem(checkPage);
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
