/*
 * Shows the second guide page. It is a fragment whose only job is to supply its layout, and every
 * lifecycle hook is left empty.
 */
package com.dradero.xfm.activity.guidence;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dradero.xfm.R;
import com.dradero.xfm.base.BaseFragment;

public class RmGuidence2 extends BaseFragment{
    /**
     * Builds the page with an empty arguments Bundle, so no state is passed in.
     */
    public static RmGuidence2 newInstance() {
        RmGuidence2 fragment = new RmGuidence2();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int setView() {
        // The base fragment inflates this layout.
        return R.layout.guide_view2;
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }
}
