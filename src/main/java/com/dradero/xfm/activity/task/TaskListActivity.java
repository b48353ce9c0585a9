/*
 * Hosts three TaskListFragment pages in a ViewPager shown under a SlidingTabLayout. Each page is
 * built with a status code paired by index with its tab title. The activity sets up the status-bar
 * spacing and back navigation; each fragment loads its own list.
 */
package com.dradero.xfm.activity.task;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.adapter.ViewPagerAdapter;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;

import java.util.ArrayList;

public class TaskListActivity extends BaseV2Activity {
    private ArrayList<TaskListFragment> mArrFragments;
    @BindView(R.id.xfm_task_stl)
    protected SlidingTabLayout tabLayout_1;

    @BindView(R.id.xfm_task_vp)
    protected ViewPager vp;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.task_bar_h));
    }


    @Override
    protected void initEvent() {

        mArrFragments = new ArrayList<>();

        String[] mTitles = {"我的宝树", "宝树中心", "过期宝树"};
        // Status codes are matched to mTitles by index; the loop is bounded by mTitles.length, so
        // both arrays must keep the same length.
        int[] mStatus = {1, 2, 3};
        for (int i = 0; i < mTitles.length; i++) {
            mArrFragments.add(TaskListFragment.newInstance(mStatus[i]));
        }
        vp.setAdapter(new ViewPagerAdapter<TaskListFragment>(getSupportFragmentManager(), mArrFragments, mTitles));
        // Keeps one page on each side of the current one alive, so switching between neighbouring
        // tabs does not recreate them.
        vp.setOffscreenPageLimit(1);
        // Called after setAdapter because the tab layout builds its tabs from the pager's adapter.
        tabLayout_1.setViewPager(vp);
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, false);
    }

    @Override
    @OnClick({R.id.cz_task_back, R.id.cz_task_rule})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cz_task_back:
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
