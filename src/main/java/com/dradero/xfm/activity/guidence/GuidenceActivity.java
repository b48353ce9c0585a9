/*
 * Runs a first-launch guide: a ViewPager shows three guide fragments and a protocol dialog opens
 * as data loads. `initView` builds the fragment list that the inner adapter reads. Declining the
 * protocol ends the whole process. The last guide page records that the guide was seen and moves
 * on to the main screen. `onDestroy` empties and drops the shared list, so the adapter then
 * reports zero pages.
 */
package com.dradero.xfm.activity.guidence;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.R;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.dialog.ProtocolDialog;

import java.util.ArrayList;
import java.util.List;

public class GuidenceActivity extends BaseV2Activity {
    private ViewPager viewPager;

    private List<Fragment> views;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_guidence;
    }

    @Override
    protected void initView() {
        // The order of insertion is the page order; index 0 is the first page shown.
        views = new ArrayList<>();
        views.add(RmGuidence1.newInstance());
        views.add(RmGuidence2.newInstance());
        views.add(RmGuidence3.newInstance());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter reads the outer `views` field directly rather than taking a copy, so it must
        // be set after the list is filled.
        viewPager.setAdapter(new GuidenceViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The protocol dialog opens on every creation of this screen, not only the first.
        showFirstDialog();
    }
    private void showFirstDialog(){
        new ProtocolDialog(this, new ProtocolDialog.ProtocolCallback() {
            @Override
            public void cancelProtocol() {
                // Declining the protocol kills the process outright instead of only finishing this
                // activity.
                System.exit(0);
            }
        },null).show();
    }

    @Override
    protected void onClickEvent(View v) {

    }




    /**
     * Pager adapter over the outer `views` list; it holds no page data of its own.
     */
    public class GuidenceViewPagerAdapter extends FragmentStatePagerAdapter {

        public GuidenceViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // `views` is null after `onDestroy`, and the count then falls back to 0 instead of
            // throwing.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page fragment is removed in its own committed transaction through its own
            // manager; the base class then does its usual bookkeeping for that position.
            FragmentManager manager = ((Fragment) object).getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing and nulling the list makes any later `getCount` call return 0.
        views.clear();
        views = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void setClearStatusBar() {
        ImmersionBars.getInstance().initTop(this,false);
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
