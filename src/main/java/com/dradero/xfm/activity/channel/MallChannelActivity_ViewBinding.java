/*
 * Assigns MallChannelActivity's tab strip and pager fields from its layout, throwing if either id
 * is missing or has the wrong view type. unbind sets both back to null, and a second unbind
 * throws.
 */
package com.dradero.xfm.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;

public class MallChannelActivity_ViewBinding implements Unbinder {
    private MallChannelActivity target;

    @UiThread
    public MallChannelActivity_ViewBinding(MallChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up views under the given root; the one-argument form passes the window's decor view.
     */
    @UiThread
    public MallChannelActivity_ViewBinding(MallChannelActivity target, View source) {
        this.target = target;

        target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.xfm_mall_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.xfm_mall_vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallChannelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout_1 = null;
        target.vp = null;
    }
}
