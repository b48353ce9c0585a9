/*
 * Binds the activity's five annotated view fields to views found by id in a source view, and
 * clears them again. The one-argument constructor uses the window's decor view as the source. Each
 * lookup is required, so a missing id or a view of the wrong type makes the constructor throw.
 * unbind nulls the fields and works only once; a second call throws IllegalStateException.
 */
package com.dradero.xfm.activity.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;

public class XfmCollectActivity_ViewBinding implements Unbinder {

    private XfmCollectActivity target;

    @UiThread
    public XfmCollectActivity_ViewBinding(XfmCollectActivity target) {
        // The decor view must already hold the layout, so this runs after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XfmCollectActivity_ViewBinding(XfmCollectActivity target, View source) {
        this.target = target;

        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.xfm_collect_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xfm_collect_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.xfm_collect_no_data, "field 'viewNoData'");
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XfmCollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind fails the check above.
        this.target = null;
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.viewNoData = null;
        target.imgNoData = null;
        target.txtNoData = null;

    }
}
