/*
 * Connects the annotated view fields of ItemCircleHolder to the views inside a row, and releases
 * them again. ButterKnife.bind in the holder's constructor reaches this constructor, which looks
 * up each resource id under source and casts it to the field's type. unbind may run only once: it
 * drops the held target and nulls every field it assigned.
 */
package com.dradero.xfm.activity.circle.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradero.xfm.R;

public class ItemCircleHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private ItemCircleHolder target;

    @UiThread
    public ItemCircleHolder_ViewBinding(ItemCircleHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view has another type.
        // The quoted field name goes into that error message.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_circle_list, "field 'item'", LinearLayout.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.item_circle_pic_layout1, "field 'layout1'", LinearLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.item_circle_pic_layout2, "field 'layout2'", LinearLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.item_circle_img, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_circle_title, "field 'title'", TextView.class);
        target.pic1 = Utils.findRequiredViewAsType(source, R.id.item_circle_pic1, "field 'pic1'", ImageView.class);
        target.pic2 = Utils.findRequiredViewAsType(source, R.id.item_circle_pic2, "field 'pic2'", ImageView.class);
        target.pic3 = Utils.findRequiredViewAsType(source, R.id.item_circle_pic3, "field 'pic3'", ImageView.class);
        target.pic4 = Utils.findRequiredViewAsType(source, R.id.item_circle_pic4, "field 'pic4'", ImageView.class);
        target.pic5 = Utils.findRequiredViewAsType(source, R.id.item_circle_pic5, "field 'pic5'", ImageView.class);
        target.pic6 = Utils.findRequiredViewAsType(source, R.id.item_circle_pic6, "field 'pic6'", ImageView.class);
        target.source = Utils.findRequiredViewAsType(source, R.id.item_circle_source, "field 'source'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.item_circle_comment, "field 'comment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemCircleHolder target = this.target;
        // A repeated unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the one-shot state is recorded even while the nulling
        // below runs.
        this.target = null;

        // After this the holder no longer references any of the row's views; using a field
        // afterwards yields null.
        target.item = null;
        target.layout1 = null;
        target.layout2 = null;
        target.icon = null;
        target.title = null;
        target.pic1 = null;
        target.pic2 = null;
        target.pic3 = null;
        target.pic4 = null;
        target.pic5 = null;
        target.pic6 = null;
        target.source = null;
        target.comment = null;
    }
}
