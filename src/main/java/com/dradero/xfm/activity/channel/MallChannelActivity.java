/*
 * Shows the mall as tabs, one page per goods category. initData asks GoodsListPresenter for
 * categories. success with type 101 parses them into parallel id and name arrays, builds one
 * MallChannelFragment per id and binds them to the ViewPager and the sliding tab strip, opening on
 * the first tab. If no reply has ever had categories, the pager gets no adapter, and an error only
 * shows a toast.
 */
package com.dradero.xfm.activity.channel;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.bean.MallTitleBean;
import com.dradero.xfm.activity.channel.presenter.GoodsListPresenter;
import com.dradero.xfm.activity.home.adapter.ViewPagerAdapter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MallChannelActivity extends BaseV2Activity implements AllView {

    @BindView(R.id.xfm_mall_stl)
    protected SlidingTabLayout tabLayout_1;

    @BindView(R.id.xfm_mall_vp)
    protected ViewPager vp;

    private GoodsListPresenter listPresenter;

    /**
     * Parallel arrays: index i holds the name shown on tab i and the category id given to that
     * tab's fragment.
     */
    private String[] mTitles;
    private String[] mStatus;
    private ArrayList<MallChannelFragment> mArrFragments;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_mall_channel;
    }

    @Override
    protected void initView() {
        txtTitle.setText("消费猫商城");
    }

    @Override
    protected void initEvent() {

        listPresenter = new GoodsListPresenter(MallChannelActivity.this, this);
    }

    @Override
    protected void initData() {
        listPresenter.requestCateList();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void success(String message, int itemType) {
        switch (itemType) {
            case 101:
                CategoryListBack(message);
                break;
        }
    }

    private void CategoryListBack(String jData) {
        LoadingProcessUtil.getInstance().closeProcess();
        ArrayList<MallTitleBean> categories = dataConvert(jData);
        // With a null or empty reply the arrays keep their earlier contents. If they were never
        // filled, mTitles is null and nothing is built.
        if (categories != null && categories.size() > 0) {
            mTitles = new String[categories.size()];
            mStatus = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                mStatus[i] = categories.get(i).getId();
                mTitles[i] = categories.get(i).getName();
            }
        }
        if (mTitles == null) {
            return;
        }

        mArrFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mArrFragments.add(MallChannelFragment.newInstance(mStatus[i]));
        }
        vp.setAdapter(new ViewPagerAdapter<>(getSupportFragmentManager(), mArrFragments, mTitles));
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);
        vp.setCurrentItem(0);
    }

    public ArrayList<MallTitleBean> dataConvert(String jData) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<MallTitleBean>>() {
        }.getType();
        ArrayList<MallTitleBean> categories = gson.fromJson(jData, listType);
        return categories;
    }

    @Override
    public void onError(String messageFailed) {
        ToastUtil.showToastShort(messageFailed);
    }
}
