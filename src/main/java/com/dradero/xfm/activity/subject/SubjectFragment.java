/*
 * Builds the subject tab pages. loadData asks the presenter for the type list, and a 100 reply is
 * parsed into SubjectType items; each id and name becomes one ItemSubjectFragment and one tab
 * title. The fragments go into a ViewPager adapter, and the sliding tab strip is then attached to
 * that pager. Errors are ignored.
 */
package com.dradero.xfm.activity.subject;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.adapter.ViewPagerAdapter;
import com.dradero.xfm.activity.subject.bean.SubjectType;
import com.dradero.xfm.activity.subject.presenter.SubjectPresenter;
import com.dradero.xfm.activity.subject.view.SubjectView;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.ImmersionBars;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SubjectFragment extends BaseFragment implements SubjectView {

    @BindView(R.id.activity_subject_vp)
    protected ViewPager vp;
    @BindView(R.id.activity_subject_stl)
    protected SlidingTabLayout tabLayout_1;
    private String[] mTitles;
    /**
     * Type ids, index-aligned with mTitles: mStatus[i] is the id of the tab titled mTitles[i].
     */
    private String[] mStatus;
    private ArrayList<ItemSubjectFragment> mArrFragments;

    private SubjectPresenter listPresenter;

    public static SubjectFragment newInstance() {
        SubjectFragment fragment = new SubjectFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void findViews(View view) {
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(), view.findViewById(R.id.subject_bar_h));
    }

    @Override
    protected void init() {
        // Created in init because loadData uses it.
        listPresenter = new SubjectPresenter(getContext(), this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {
        listPresenter.requestTypeList();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void success(String data, int flag) {
        switch (flag) {
            case 100:
                TypeListBack(data);
                break;
        }
    }

    private void TypeListBack(String data) {
        ArrayList<SubjectType> typeList = dataConvert(data);
        // A null or empty list leaves both arrays as they were, so a later empty reply rebuilds
        // the tabs from the previous types.
        if (typeList != null && typeList.size() > 0) {
            mTitles = new String[typeList.size()];
            mStatus = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                mStatus[i] = typeList.get(i).getId();
                mTitles[i] = typeList.get(i).getTypeName();
            }
        }
        // no types received yet, nothing to show
        if (mTitles == null) {
            return;
        }
        mArrFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Two types, e.g. ids a and b, give two pages, each created with its own id as typeId.
            mArrFragments.add(ItemSubjectFragment.newInstance(mStatus[i]));
        }
        vp.setAdapter(new ViewPagerAdapter<>(getChildFragmentManager(), mArrFragments, mTitles));
        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);
    }

    /**
     * Parses a JSON array of types with Gson; a malformed reply throws JsonSyntaxException from
     * here.
     */
    public ArrayList<SubjectType> dataConvert(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<SubjectType>>() {
        }.getType();
        ArrayList<SubjectType> arrayList = gson.fromJson(data, type);
        return arrayList;
    }

    /**
     * A failed type request shows no message and leaves the pager unchanged.
     */
    @Override
    public void onError(String msg) {
    }

}
