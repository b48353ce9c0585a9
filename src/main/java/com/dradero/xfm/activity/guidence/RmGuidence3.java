/*
 * Shows the last guide page. Its one action, a tap on the start area, sets the saved "welcomed"
 * flag, opens the main screen and finishes the hosting guide activity.
 */
package com.dradero.xfm.activity.guidence;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.SPUtil;

public class RmGuidence3 extends BaseFragment {
    public static RmGuidence3 newInstance() {
        RmGuidence3 fragment = new RmGuidence3();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }


    @Override
    public int setView() {
        return R.layout.guide_view3;
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    protected void findViews(View view) {
        view.findViewById(R.id.startBtn);
        // The tap target is the whole `start_layout` container, not only the start button inside
        // it.
        View start_layout = view.findViewById(R.id.start_layout);
        start_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SplashActivity reads this flag under the same file and key, so once it is true
                // later launches skip the guide.
                SPUtil.put("APP_WELCOME_KEY","APP_WELCOME_KEY",true);
                IntentUtil.gotoActivity(getActivity(), MainActivity.class);
                // Finishing the host guide activity means Back from the main screen does not
                // return to the guide.
                getActivity().finish();
            }
        });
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
