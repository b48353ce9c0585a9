/*
 * A titled screen whose only content is a MallChannelFragment for type "xfm_c" in the
 * xfm_exchange_fl container; it handles no clicks of its own.
 */
package com.dradero.xfm.activity.ticket;

import android.view.View;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.MallChannelFragment;
import com.dradero.xfm.base.BaseV2Activity;

public class XfmExchangeActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_xfm_exchange;
    }

    @Override
    protected void initView() {
        txtTitle.setText("礼券专区");
    }
    @Override
    protected void initEvent() { }

    @Override
    protected void initData() {
        // replace leaves at most one fragment in the container, even if this runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.xfm_exchange_fl, MallChannelFragment.newInstance("xfm_c")).commit();
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
