/*
 * Fills the activity's bound view fields by finding each id under a root view and checking it
 * against the field's type. unbind later clears them. A binding instance can be unbound only once.
 */
package com.dradero.xfm.activity.mine;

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

public class XfmFriendsActivity_ViewBinding implements Unbinder {
    private XfmFriendsActivity target;

    @UiThread
    public XfmFriendsActivity_ViewBinding(XfmFriendsActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XfmFriendsActivity_ViewBinding(XfmFriendsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name goes into that error.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.xfm_friends_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xfm_friends_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // viewNoData is a plain View, so no type check is needed.
        target.viewNoData = Utils.findRequiredView(source, R.id.xfm_friends_no_data, "field 'viewNoData'");
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XfmFriendsActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which its null checks in friendsList and
        // onError allow for.
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.viewNoData = null;
        target.imgNoData = null;
        target.txtNoData = null;
    }
}
